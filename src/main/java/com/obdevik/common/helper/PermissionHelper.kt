/*
 * Checks and requests Android runtime permissions for a feature, then runs the caller's callbacks
 * with the outcome. The vararg openPermission overloads first call areAllPermissionsGranted. If
 * anything is missing, they show a two-button explanation dialog and ask RxPermissions for a
 * combined result only when the user confirms. If everything is already granted, they go straight
 * to the same RxPermissions request. A combined denial shows PermissionDialog, and the variant
 * with notPermission also reports a refusal or a cancel to the caller, while the Array overloads
 * only fill in blank texts and spread the array into the vararg versions.
 */
package com.obdevik.common.helper

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.obdevik.common.ui.PermissionDialog
import com.obdevik.common.utils.ArkToastUtils
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * @Description 权限帮助类
 *
 */
object PermissionHelper {

    /**
     * 检测危险权限，是否允许打开此功能
     * @param permissions 权限列表 例如：android.Manifest.permission.WRITE_EXTERNAL_STORAGE
     * @return false 未允许；true 已允许
     */
    fun areAllPermissionsGranted(context: Context, vararg permissions: String): Boolean {
        // Stops at the first permission not reported as PERMISSION_GRANTED; for example, with
        // storage granted and camera denied, the loop returns false at camera without checking any
        // later entries.
        permissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        // Reached only when every entry passed, which includes an empty permissions list, so a
        // call with no permissions yields true.
        return true
    }

    /**
     * 检测危险权限，是否允许打开此功能
     * @param permissions 需要申请的权限 例如：android.Manifest.permission.WRITE_EXTERNAL_STORAGE
     * @param permissionsMessage 申请此权限的名称，例如：存储卡，摄像头，麦克风
     * @param permissionsFunction 申请此权限用于何功能。例如：摄像头->拍摄视频和拍摄照片，麦克风->录像以及与家人在线聊天
     * @param onPermission 申请成功
     */
    fun openPermission(
        context: Activity,
        permissionsMessage: String = "",
        permissionsFunction: String = "",
        vararg permissions: String,
        onPermission: () -> Unit
    ) {
        // Created before the branch because both paths below use it, and the confirm listener
        // captures this same instance.
        val rxPermission = RxPermissions(context)
        if (!areAllPermissionsGranted(context, *permissions)) {// 权限未全部授予，先提示用户
            val twoButtonDialog = TwoButtonDialog(context)
            twoButtonDialog.setTitle("提示")
            // The two texts are inserted as given: message 摄像头 and function 拍摄照片 give
            // 此功能将访问您的（摄像头）权限来拍摄照片, while the Array overloads pass empty strings, leaving the
            // parentheses and the tail empty.
            twoButtonDialog.setContent("此功能将访问您的（${permissionsMessage}）权限来$permissionsFunction")
            twoButtonDialog.setNegativeBtnText("不允许")
            twoButtonDialog.setPositiveBtnText("好")
            twoButtonDialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
                override fun onCancel() {
                    // Declining here only shows a toast; no system request is made and
                    // onPermission is not called, so in this overload the caller gets no signal at
                    // all.
                    ArkToastUtils.showToast("此功能需要（${permissionsMessage}）权限")
                }

                override fun onConfirm() {
                    // The system request is made only after the user taps the positive button, so
                    // whenever anything is missing the explanation dialog comes first.
                    rxPermission
                        .requestEachCombined(*permissions)
                        .subscribe {
                            if (it.granted) {
                                /**
                                 * 所有权限都被允许的情况下，执行回调
                                 * it.granted 如果是多个权限，因为前面用的是requestEachCombined（），所以，最终的授权结果需要所有权限同时成立
                                 */
                                onPermission()
                            } else {
                                // 用户没有授权
                                val permissionDialog = PermissionDialog(context, permissionsMessage)
                                // Shown when the combined result is a denial, meaning at least one
                                // requested permission was refused, and it reuses the same
                                // permission name as the prompt.
                                permissionDialog.show()
                            }
                        }
                }
            })
            twoButtonDialog.show()
        } else {// 权限均已授予
            // Even when all permissions are already granted, the request still runs, so
            // onPermission reaches the caller through a subscribe handler matching the one on the
            // prompted path.
            rxPermission
                .requestEachCombined(*permissions)
                .subscribe {
                    if (it.granted) {
                        /**
                         * 所有权限都被允许的情况下，执行回调
                         * it.granted 如果是多个权限，因为前面用的是requestEachCombined（），所以，最终的授权结果需要所有权限同时成立
                         */
                        onPermission()
                    } else {
                        // 用户没有授权
                        val permissionDialog = PermissionDialog(context, permissionsMessage)
                        permissionDialog.show()
                    }
                }
        }
    }

    /**
     * 检测危险权限，是否允许打开此功能
     * @param permissions 需要申请的权限 例如：android.Manifest.permission.WRITE_EXTERNAL_STORAGE
     * @param permissionsMessage 申请此权限的名称，例如：存储卡，摄像头，麦克风
     * @param permissionsFunction 申请此权限用于何功能。例如：摄像头->拍摄视频和拍摄照片，麦克风->录像以及与家人在线聊天
     * @param onPermission 申请成功
     * @param notPermission 申请失败，用于失败之后的处理事件
     */
    fun openPermission(
        context: Activity,
        permissionsMessage: String = "",
        permissionsFunction: String = "",
        vararg permissions: String,
        onPermission: () -> Unit,
        notPermission: () -> Unit
    ) {
        val rxPermission = RxPermissions(context)
        if (!areAllPermissionsGranted(context, *permissions)) {// 权限未全部授予，先提示用户
            val twoButtonDialog = TwoButtonDialog(context)
            twoButtonDialog.setTitle("提示")
            twoButtonDialog.setContent("此功能将访问您的（${permissionsMessage}）权限来$permissionsFunction")
            twoButtonDialog.setNegativeBtnText("不允许")
            twoButtonDialog.setPositiveBtnText("好")
            twoButtonDialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
                override fun onCancel() {
                    ArkToastUtils.showToast("此功能需要（${permissionsMessage}）权限")
                    // Unlike the single-callback overload, cancelling here also reports the
                    // refusal to the caller, after the toast is shown.
                    notPermission()
                }

                override fun onConfirm() {
                    rxPermission
                        .requestEachCombined(*permissions)
                        .subscribe {
                            if (it.granted) {
                                /**
                                 * 所有权限都被允许的情况下，执行回调
                                 * it.granted 如果是多个权限，因为前面用的是requestEachCombined（），所以，最终的授权结果需要所有权限同时成立
                                 */
                                onPermission()
                            } else {
                                // 用户没有授权
                                notPermission()
                                // notPermission runs before this dialog is created and shown, so
                                // the caller's own handling comes first in both branches.
                                val permissionDialog = PermissionDialog(context, permissionsMessage)
                                permissionDialog.show()
                            }
                        }
                }
            })
            twoButtonDialog.show()
        } else {// 权限均已授予
            rxPermission
                .requestEachCombined(*permissions)
                .subscribe {
                    if (it.granted) {
                        /**
                         * 所有权限都被允许的情况下，执行回调
                         * it.granted 如果是多个权限，因为前面用的是requestEachCombined（），所以，最终的授权结果需要所有权限同时成立
                         */
                        onPermission()
                    } else {
                        // 用户没有授权
                        notPermission()
                        val permissionDialog = PermissionDialog(context, permissionsMessage)
                        permissionDialog.show()
                    }
                }
        }
    }

    /**
     * 检测危险权限，是否允许打开此功能
     * @param permissions 需要申请的权限 例如：android.Manifest.permission.WRITE_EXTERNAL_STORAGE
     * @param permissionsMessage 申请此权限的名称，例如：存储卡，摄像头，麦克风
     * @param onPermission 申请成功
     */
    fun openPermission(
        context: Activity,
        permissionsMessage: String,
        permissions: Array<String>,
        onPermission: () -> Unit
    ) {
        // onPermission is passed by name because any positional argument after the vararg would be
        // taken as one more permission; with no notPermission given, this resolves to the
        // single-callback vararg overload.
        openPermission(context, permissionsMessage, "", *permissions, onPermission = onPermission)
    }

    /**
     * 检测危险权限，是否允许打开此功能
     * @param permissions 需要申请的权限 例如：android.Manifest.permission.WRITE_EXTERNAL_STORAGE
     * @param permissionsMessage 申请此权限的名称，例如：存储卡，摄像头，麦克风
     * @param onPermission 申请成功
     * @param notPermission 申请失败，用于失败之后的处理事件
     */
    fun openPermission(
        context: Activity,
        permissionsMessage: String,
        permissions: Array<String>,
        onPermission: () -> Unit,
        notPermission: () -> Unit
    ) {
        // Passing both callbacks by name selects the vararg overload that also reports refusal,
        // with the purpose text left empty.
        openPermission(
            context,
            permissionsMessage,
            "",
            *permissions,
            onPermission = onPermission,
            notPermission = notPermission
        )
    }

    /**
     * 检测危险权限，是否允许打开此功能
     * @param permissions 需要申请的权限 例如：android.Manifest.permission.WRITE_EXTERNAL_STORAGE
     * @param onPermission 申请成功
     */
    fun openPermission(
        context: Activity,
        permissions: Array<String>,
        onPermission: () -> Unit
    ) {
        // Both texts are empty here, so the prompt and the denial dialog show no permission name,
        // and the prompt shows no purpose.
        openPermission(context, "", "", *permissions, onPermission = onPermission)
    }

    /**
     * 检测危险权限，是否允许打开此功能
     * @param permissions 需要申请的权限 例如：android.Manifest.permission.WRITE_EXTERNAL_STORAGE
     * @param onPermission 申请成功
     * @param notPermission 申请失败，用于失败之后的处理事件
     */
    fun openPermission(
        context: Activity,
        permissions: Array<String>,
        onPermission: () -> Unit,
        notPermission: () -> Unit
    ) {
        // Forwards to the two-callback vararg overload with both texts empty, so a cancel or
        // denial still reaches notPermission.
        openPermission(
            context,
            "",
            "",
            *permissions,
            onPermission = onPermission,
            notPermission = notPermission
        )
    }


}
