package com.application.zomato.tabbed.data
