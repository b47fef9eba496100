/*
 * Lazily creates one shared HomeRepo on first access and drops it on clear, so the next access
 * builds a fresh repo.
 */
package com.application.zomato.tabbed.home

class HomeRepoHolder {
    companion object {
        private var instance: HomeRepo? = null

        val homeRepo: HomeRepo
            get() {
                if (instance == null) {
                    instance = HomeRepo(HomeDataSourceImpl())
                }
                return instance as HomeRepo
            }

        fun clearHomeRepo() {
            instance = null
        }
    }
}
