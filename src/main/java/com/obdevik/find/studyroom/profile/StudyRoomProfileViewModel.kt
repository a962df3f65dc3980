/*
 * Loads study-room profile, global ranking and advert data from a lazily created FindRepository
 * and exposes each result through a read-only LiveData backed by a private MutableLiveData. Each
 * load method runs its repository call inside launchUI, whose first lambda receives a code and
 * message. The three loads share no state, so they can be called in any order.
 */
package com.obdevik.find.studyroom.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.find.api.FindRepository

class StudyRoomProfileViewModel(state: SavedStateHandle) : BaseViewModel() {
    private val repository by lazy { FindRepository() }
    private val _profile = MutableLiveData<StudyRoomProfileResponse>()
    /**
     * Starts with a default response, so observers of ranking get a value before the first fetch
     * finishes.
     */
    private val _ranking = MutableLiveData<StudyRoomRankingResponse>(StudyRoomRankingResponse())
    private val _advert = MutableLiveData<List<AdvertPopupWindowDetail>?>()
    val profile: LiveData<StudyRoomProfileResponse>
        get() = _profile
    val ranking: LiveData<StudyRoomRankingResponse>
        get() = _ranking
    val advert: LiveData<List<AdvertPopupWindowDetail>?>
        get() = _advert

    fun getStudyRoomProfile() {
        launchUI({ code, msg ->

        }) {
            val data = repository.getStudyRoomProfile()
            // A null result keeps the earlier profile, and the first lambda is empty, so that path
            // changes nothing.
            if (data != null) {
                _profile.value = data
            }
        }
    }

    fun getGlobalRanking(period: StudyRoomRankingPeriod) {
        launchUI({ code, msg ->
            _ranking.value = StudyRoomRankingResponse(period = period.apiValue)
        }) {
            val data = repository.getStudyRoomGlobalRanking(period.apiValue)
            // A null result becomes an empty response tagged with the requested period's apiValue,
            // the same value the first lambda sets, so observers still know which period was asked
            // for.
            _ranking.value = data ?: StudyRoomRankingResponse(period = period.apiValue)
        }
    }

    fun getStudyRoomAdvert() {
        launchUI({ code, msg ->
            _advert.value = emptyList()
        }) {
            val data = repository.getFindStudyRoomAdvert()
            // The LiveData type allows null, but this block and the first lambda only set a list,
            // empty when nothing came back.
            _advert.value = data ?: emptyList()
        }
    }
}
