package com.library.zomato.ordering.utils

/**
 * Marks a screen that hands its dependencies (scope, repositories, view model extras) to its
 * fragments; the handing out itself goes through ComponentProvider.provide.
 */
interface DependencyProvider
