/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.application.zomato.red.data

class GoldSectionPlaceholderTwo
