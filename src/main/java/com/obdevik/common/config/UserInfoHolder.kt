/*
 * Keeps the login token and the current user's profile in memory, backed by shared-preference
 * entries that hold the token and the profile as Gson JSON. Login state is simply a non-empty
 * token. Profile reads go through a cached copy that is filled lazily from storage, and writes are
 * ignored while logged out. Level changes are saved and announced with a RefUserInfo event, and
 * logout clears memory and storage before posting a logout event.
 */
package com.obdevik.common.config

import android.text.TextUtils
import com.google.gson.Gson
import com.obdevik.common.bean.enumbean.UserMemberLevelEnum
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.bean.event.RefUserInfo
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.constants.KeyConstants
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.network.config.ArkHttpConfig
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

object UserInfoHolder {

    /**
     * The setter only persists non-empty values, so assigning null or empty leaves the stored
     * token in place; the getter refills an empty field from storage.
     */
    var token: String? = ""
        set(value) {
            field = value
            if (!TextUtils.isEmpty(value)) {
                SpAppUtils.putString(KeyConstants.SP_TOKEN, value!!)
            }
        }
        @JvmName("tokenProperty") get() {
            if (TextUtils.isEmpty(field)) {
                field = SpAppUtils.getString(KeyConstants.SP_TOKEN, "")
            }
            return field
        }

    // Call forms for the callers that use them, beside the properties.
    fun getToken(): String? = token

    fun isUserLogin(): Boolean = isUserLogin

    fun getAccount(): String = account

    private var mUserInfo: UserInfo? = null
    var account: String = ""
        @JvmName("accountProperty") get

    val isUserLogin: Boolean
        @JvmName("isUserLoginProperty") get() = !TextUtils.isEmpty(token)

    // Property form of getUserInfo().
    val userInfo: UserInfo
        @JvmName("userInfoProperty") get() = getUserInfo()

    //初始化用户的登录状态
    fun init() {
        token = SpAppUtils.getString(KeyConstants.SP_TOKEN, "")
        if (isUserLogin) {
            try {
                val saveUserInfo = Gson().fromJson(
                    SpAppUtils.getString(KeyConstants.SP_USER_INFO, ""),
                    UserInfo::class.java
                )
                mUserInfo = saveUserInfo
            } catch (e: Exception) {
                Logger.e(e.localizedMessage)
                mUserInfo = UserInfo()
            }
        }
    }

    //保存用户信息
    fun saveInfoToLocal(userInfo: UserInfo) {
        if (!isUserLogin) {
            return
        }
        this.mUserInfo = userInfo
        val userInfoJson = Gson().toJson(userInfo)
        SpAppUtils.putString(KeyConstants.SP_USER_INFO, userInfoJson)
        SpAppUtils.putString(KeyConstants.SP_TOKEN, token!!)
    }

    //刷新level
    fun refUserInfo(memberLevel: String?) {
        if (memberLevel == null || TextUtils.isEmpty(memberLevel)) {
            return
        }
        try {
            val userInfo: UserInfo = getUserInfo()
            // A non-numeric level such as "vip" throws here and the catch drops it, so nothing is
            // saved and no event is posted; when logged out the save is skipped but the event
            // still goes out.
            userInfo.level = memberLevel.toInt()
            saveInfoToLocal(userInfo)
            EventBus.getDefault().post(RefUserInfo())
        } catch (e: Exception) {
        }
    }

    //获取用户信息
    fun getUserInfo(): UserInfo {
        if (isUserLogin) {
            try {
                // A null parse result is not cached, so the next call reads storage again while
                // this caller gets a fresh UserInfo.
                var saveUserInfo = mUserInfo
                if (saveUserInfo == null) {
                    saveUserInfo = Gson().fromJson(
                        SpAppUtils.getString(KeyConstants.SP_USER_INFO, ""),
                        UserInfo::class.java
                    )
                    mUserInfo = saveUserInfo
                }
                return saveUserInfo ?: UserInfo()
            } catch (e: Exception) {
                Logger.e(e.localizedMessage)
                return UserInfo()
            }
        }
        return UserInfo()
    }

    //获取本地的用户信息
    fun getNewUserInfoFromLocal(): UserInfo {
            // Always parses storage, ignoring both the login state and the cached copy, and never
            // updates the cache.
            try {
                val saveUserInfo = Gson().fromJson(
                    SpAppUtils.getString(KeyConstants.SP_USER_INFO, ""),
                    UserInfo::class.java
                )
                return saveUserInfo ?: UserInfo()
            } catch (e: Exception) {
                val msg = e.localizedMessage
                if (msg != null) {
                    Logger.e(msg)
                }
                return UserInfo()
            }
        }

    fun isContainsMember(member: String?): Boolean {
        if (member == null) return true
        // No trimming is done: with level 2, "1,2,5" matches but "1, 2" does not, and an empty
        // string matches nothing; null means no restriction.
        val memberArr = member.split(",")
        return memberArr.contains(getUserInfo().level.toString())
    }

    //是否是会员
    fun isMember(): Boolean {
        val level = getUserInfo().level
        return (level == UserMemberLevelEnum.TRYOUT_MEMBER.getType() ||//试用会员
                level == UserMemberLevelEnum.ORDINARY_MEMBER.getType() ||//普通会员
                level == UserMemberLevelEnum.HIGH_MEMBER.getType() ||//高级会员
                level == UserMemberLevelEnum.STAR_CARD_MEMBER.getType() ||//星卡会员
                level == UserMemberLevelEnum.ACTIVITY_MEMBER_WEEK.getType() ||//单周会员
                level == UserMemberLevelEnum.ACTIVITY_MEMBER_HALF_MONTH.getType() ||//双周会员
                level == UserMemberLevelEnum.ACTIVITY_MEMBER_MONTH.getType()) //单月会员
    }

    fun logout() {
        mUserInfo = null
        // Because the token setter skips empty values, SP_TOKEN must also be removed below,
        // otherwise the getter would reload the old token and the user would still count as logged
        // in.
        token = null
        ArkHttpConfig.TOKEN = ""
        SpAppUtils.remove(KeyConstants.SP_USER_INFO)
        SpAppUtils.remove(KeyConstants.SP_TOKEN)
        EventBus.getDefault().post(LoginEventMessage("logout_success"))
    }
}
