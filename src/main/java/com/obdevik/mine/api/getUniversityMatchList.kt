/*
 * Searches universities by name through the shared API, with the fixed arguments 1 and 1000.
 */
package com.obdevik.mine.api

suspend fun MineRepository.getUniversityMatchList(name: String) = MineApiManager.api.getUniversityMatchList(1, 1000, name)
