/*
 * Supplies the CPS category list by delegating to the injected CpsCategoryDataSource; the returned
 * Single, including its timeout and threads, is whatever the source builds.
 */
package com.skplanet.skpad.benefit.core.ad.data.repository

import com.skplanet.skpad.benefit.core.ad.data.source.CpsCategoryDataSource
import com.skplanet.skpad.benefit.core.ad.domain.repository.CpsCategoryRepository

import io.reactivex.Single

import javax.inject.Inject

class CpsCategoryRepositoryImpl @Inject constructor(private val cpsCategoryDataSource: CpsCategoryDataSource) :
  CpsCategoryRepository {
  override fun fetchCpsCategories(): Single<List<String>> {
    return cpsCategoryDataSource.fetchCpsCategories()
  }
}
