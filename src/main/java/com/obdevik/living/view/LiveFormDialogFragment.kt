/*
 * Shows a web form, chosen by formId, inside a dialog that hosts a child web view fragment.
 * newInstance stores the arguments. onViewCreated adds the web fragment at most once. onStart and
 * every configuration change resize the window. In landscape the dialog fills the right half of
 * the screen. In portrait it spans the space between the bottom of the activity's top layout view
 * and the bottom of the visible frame.
 */
package com.obdevik.living.view

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.obdevik.ccvideo.R
import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.iservice.WebServiceARouterTurn

class LiveFormDialogFragment : DialogFragment() {

    companion object {
        /**
         * Arguments go into a Bundle so they are restored when the fragment is recreated.
         */
        fun newInstance(formId: Int, formName: String?): LiveFormDialogFragment {
            return LiveFormDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("formId", formId)
                    putString("formName", formName)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomEnterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_live_form, container, false)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the earlier web fragment, so this
        // check stops a second one from being added.
        if (childFragmentManager.findFragmentById(R.id.live_form_web_container) == null) {
            val formId = requireArguments().getInt("formId")
            // Trailing slashes are removed from the host so the path does not begin with a double
            // slash.
            val url = "${NetworkConfig.HOST.trimEnd('/')}/iform/index/$formId"
            childFragmentManager.beginTransaction().replace(
                R.id.live_form_web_container,
                WebServiceARouterTurn.getWebService().goToWebViewFragment(requireContext(), url)
                    .apply {
                        // Any arguments the web service already set are kept, and the progress
                        // flag is added to them.
                        arguments = (arguments ?: Bundle()).apply {
                            putBoolean("extra_webview_show_progress", true)
                        }
                    }
            ).commit()
        }
    }


    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        updateWindow()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posting waits until the decor view has been laid out again in the new orientation, and
        // isAdded skips the resize if the dialog was removed in the meantime.
        requireActivity().window.decorView.post {
            if (isAdded) {
                updateWindow()
            }
        }
    }

    private fun updateWindow() {
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val displayMetrics = resources.displayMetrics
        val visibleFrame = Rect().also { requireActivity().window.decorView.getWindowVisibleDisplayFrame(it) }
        val anchor: View? = requireActivity().findViewById(R.id.rl_pc_live_top_layout)
        val loc = IntArray(2)
        anchor?.getLocationOnScreen(loc)
        // The top edge is the anchor's bottom on screen. If the anchor is missing or not yet
        // measured, a 16:9 block below the frame top is used instead; for example, a width of 1080
        // gives 607 pixels.
        val top = when {
            anchor != null && anchor.height > 0 -> loc[1] + anchor.height
            else -> visibleFrame.top + (displayMetrics.widthPixels * 9 / 16)
        }

        val bottom = visibleFrame.bottom

        // If the top edge falls below the visible bottom, for example top 2000 and bottom 1900,
        // the height becomes 1 rather than negative.
        val availableHeight = (bottom - top).coerceAtLeast(1)

        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            // availableHeight is used only in portrait; landscape takes half the screen width and
            // full height.
            if (isLandscape) {
                setGravity(Gravity.RIGHT)
                setLayout(displayMetrics.widthPixels / 2, ViewGroup.LayoutParams.MATCH_PARENT)
            } else {
                setGravity(Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, availableHeight)
            }
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setWindowAnimations(
                if (isLandscape) R.style.ActionSheetDialogRight else R.style.MyDialogAnimation
            )
        }

    }
}
