/*
 * Keeps fixed composable lambdas that render the study room dialogs already open with sample data.
 * Each lambda passes visible = true and empty callbacks, so confirm, dismiss and tool clicks do
 * nothing.
 */
@file:Suppress("ObjectPropertyName")

package com.obdevik.find.studyroom.detail

import androidx.compose.runtime.Composable

internal object ComposableSingletonsStudyRoomDetailPreviewKt {
    /**
     * The study time is passed as a preformatted string such as "20:03", not as a number of
     * minutes.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        StudyRoomEndConfirmDialog(
            visible = true,
            studyTime = "20:03",
            onConfirmEnd = { },
            onDismiss = { },
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        StudyRoomReportDialog(
            visible = true,
            studyTime = "20:05",
            restCount = 3,
            onDismiss = { },
        )
    }

    /**
     * The tool list comes from the shared detailPreviewTools sample value.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        StudyToolsDialog(
            visible = true,
            tools = detailPreviewTools,
            onDismiss = { },
            onToolClick = { },
        )
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        StudyPartnersDialog(
            visible = true,
            partners = detailPreviewPartners,
            onDismiss = { },
        )
    }

    /**
     * Same call as lambda-4 but with showPartnersTab = true, so both states of that flag can be
     * shown.
     */
    internal val `lambda-5`: @Composable () -> Unit = {
        StudyPartnersDialog(
            visible = true,
            partners = detailPreviewPartners,
            onDismiss = { },
            showPartnersTab = true,
        )
    }
}
