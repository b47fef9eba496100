/*
 * Keeps one shared ReferCompanyRepository for the SDK, created on first access to repository with
 * a fetcher over a Retrofit ReferCompanyService. clearRepository drops it, so the next access
 * builds a fresh repository with empty LiveData.
 */
package com.library.tonguestun.faworderingsdk.refercompany.persistence

import com.library.tonguestun.faworderingsdk.network.RetrofitClient

internal class ReferCompanyRepositoryHolder {
    companion object {

        private var repositoryInstance: ReferCompanyRepository? = null

        val repository: ReferCompanyRepository
            get() {
                if (repositoryInstance == null) {
                    ensureRepository(ReferCompanyDataFetcherImpl(RetrofitClient.ApiClient.createService(ReferCompanyService::class.java)))
                }
                return repositoryInstance as ReferCompanyRepository
            }

        fun clearRepository() {
            repositoryInstance = null
        }

        private fun ensureRepository(dataFetcher: ReferCompanyDataFetcher) {
            if (repositoryInstance == null) {
                repositoryInstance = ReferCompanyRepository(dataFetcher)
            }
        }
    }
}
