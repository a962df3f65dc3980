/*
 * Builds a navigation menu that can sit as a bottom bar or as a side column with a user header,
 * from a HomeBottomConfig of per-tab icons. submitConfig fixes the five tabs and recreates their
 * item views; rebuildItems inflates one view per tab, then applies layout params for the current
 * mode and draws the selection. setMode rearranges the containers and item params, select moves
 * the highlight and reports it through onItemSelected, and renderSelection repaints icons, colours
 * and bubbles from selectedType. Login state is read once at construction and again only when
 * refreshUserState is called.
 */
package com.qh.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obdevik.common.bean.HomeBottomConfig
import com.obdevik.common.bean.HomeSelectIcon
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.MineServiceARouter
import com.obdevik.common.utils.ext.clickWithTrigger
import com.qh.main.R
import com.qh.main.databinding.ViewAdaptiveMainNavBinding
import com.qh.main.databinding.ViewMainNavItemBinding
import com.qh.tool.glide.loadImage

class AdaptiveMainNavView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * BOTTOM lays the tabs out as a horizontal row; SIDE stacks them vertically and shows the user
     * header.
     */
    enum class Mode {
        BOTTOM,
        SIDE
    }

    enum class ItemType {
        HOME,
        STUDY,
        PRACTICE,
        FIND,
        MINE
    }

    /**
     * Pairs the config's icons for a tab with bundled resources that loadImage uses as fallbacks.
     */
    private data class Item(
        val type: ItemType,
        val title: String,
        val icons: HomeSelectIcon,
        val selectedDefault: Int,
        val unselectedDefault: Int
    )

    /**
     * Inflated and attached to this view on first access; init reads it, so inflation happens
     * during construction.
     */
    private val binding by lazy {
        ViewAdaptiveMainNavBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Insertion order follows items, and entries are keyed by type, so a repeated type would
     * replace the earlier binding.
     */
    private val itemBindings = linkedMapOf<ItemType, ViewMainNavItemBinding>()
    private var items: List<Item> = emptyList()
    private var mode: Mode = Mode.BOTTOM
    /**
     * rebuildItems does not reset this, so the selection survives a new config.
     */
    private var selectedType: ItemType = ItemType.HOME

    var onItemSelected: ((ItemType) -> Unit)? = null

    init {
        // Opens personal info for a logged-in user and the login screen otherwise.
        binding.userContainer.clickWithTrigger {
            if (UserInfoHolder.isUserLogin()) {
                MineServiceARouter.getService().goToPersonalInfoActivity(context)
            } else {
                LoginServiceARouter.getService().goToLoginActivity(context, "login_success_return_previous")
            }
        }
        refreshUserState()
    }

    /**
     * Each call replaces every tab, always in the order HOME, STUDY, PRACTICE, FIND, MINE, and
     * discards the previous item views.
     */
    fun submitConfig(config: HomeBottomConfig) {
        items = listOf(
            Item(
                type = ItemType.HOME,
                title = "首页",
                icons = config.home,
                selectedDefault = R.mipmap.ic_bottom_bar_home_on,
                unselectedDefault = R.mipmap.ic_bottom_bar_home_off
            ),
            Item(
                type = ItemType.STUDY,
                title = "学习",
                icons = config.study,
                selectedDefault = R.mipmap.ic_bottom_bar_study_on,
                unselectedDefault = R.mipmap.ic_bottom_bar_study_off
            ),
            Item(
                type = ItemType.PRACTICE,
                title = "题库",
                icons = config.practice,
                selectedDefault = R.mipmap.ic_bottom_bar_tk_on,
                unselectedDefault = R.mipmap.ic_bottom_bar_tk_off
            ),
            Item(
                type = ItemType.FIND,
                title = "发现",
                icons = config.find,
                selectedDefault = R.mipmap.ic_bottom_bar_find_on,
                unselectedDefault = R.mipmap.ic_bottom_bar_find_off
            ),
            Item(
                type = ItemType.MINE,
                title = "我的",
                icons = config.mine,
                selectedDefault = R.mipmap.ic_bottom_bar_mine_on,
                unselectedDefault = R.mipmap.ic_bottom_bar_mine_off
            )
        )
        rebuildItems()
    }

    fun setMode(newMode: Mode) {
        // Skips only when the mode is unchanged and items exist; a fresh view calling
        // setMode(BOTTOM) has no bindings, so the layout is still applied.
        if (mode == newMode && itemBindings.isNotEmpty()) {
            return
        }
        mode = newMode
        val isSideMode = mode == Mode.SIDE
        binding.userContainer.visibility = if (isSideMode) View.VISIBLE else View.GONE
        // The outer container stays vertical in both modes.
        binding.navRoot.orientation = LinearLayout.VERTICAL
        binding.menuContainer.orientation = if (mode == Mode.BOTTOM) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        binding.menuContainer.gravity = if (mode == Mode.BOTTOM) {
            Gravity.CENTER
        } else {
            Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }

        // In BOTTOM the menu fills the height with weight 0; in SIDE it gets height 0 and weight
        // 1, taking the space left below the user header.
        val menuParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            if (mode == Mode.BOTTOM) LayoutParams.MATCH_PARENT else 0,
            if (mode == Mode.BOTTOM) 0f else 1f
        )
        binding.menuContainer.layoutParams = menuParams
        updateItemLayoutParams()
    }

    /**
     * Before submitConfig, items is empty, so every call returns here. Re-selecting the current
     * tab still repaints and notifies.
     */
    fun select(type: ItemType, notify: Boolean = true) {
        if (items.none { it.type == type }) {
            return
        }
        selectedType = type
        renderSelection()
        if (notify) {
            onItemSelected?.invoke(type)
        }
    }

    /**
     * Needs calling again after login or logout, since nothing here observes that change.
     */
    fun refreshUserState() {
        if (UserInfoHolder.isUserLogin()) {
            val userInfo = UserInfoHolder.getUserInfo()
            binding.ivHeadImg.loadImage(context, userInfo.avatar, R.mipmap.default_headicon)
            binding.tvUserName.text = ""
        } else {
            binding.ivHeadImg.setImageResource(R.mipmap.ic_main_login_default)
            binding.tvUserName.text = "点击登陆"
        }
    }

    private fun rebuildItems() {
        // Views and bindings are cleared together so renderSelection never finds a binding whose
        // view has been removed.
        binding.menuContainer.removeAllViews()
        itemBindings.clear()
        items.forEach { item ->
            val itemBinding = ViewMainNavItemBinding.inflate(
                LayoutInflater.from(context),
                binding.menuContainer,
                false
            )
            itemBinding.tvMenuTitle.text = item.title
            // Taps always notify, even when the tab is already selected.
            itemBinding.root.setOnClickListener(View.OnClickListener {
                select(item.type, notify = true)
            })
            itemBindings[item.type] = itemBinding
            binding.menuContainer.addView(itemBinding.root)
        }
        // Done after the views are added because it only touches bindings already in itemBindings.
        updateItemLayoutParams()
        renderSelection()
    }

    private fun updateItemLayoutParams() {
        itemBindings.values.forEach { itemBinding ->
            val layoutParams = if (mode == Mode.BOTTOM) {
                // Width 0 with weight 1 splits the row evenly: five tabs each get one fifth of the
                // width.
                LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            } else {
                // Side items get the len_60 height and a len_4 margin above and below.
                LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.len_60)
                ).apply {
                    val margin = resources.getDimensionPixelSize(R.dimen.len_4)
                    setMargins(0, margin, 0, margin)
                }
            }
            itemBinding.root.layoutParams = layoutParams
        }
    }

    private fun renderSelection() {
        items.forEach { item ->
            val itemBinding = itemBindings[item.type] ?: return@forEach
            val selected = item.type == selectedType
            itemBinding.ivMenuIcon.loadImage(
                context,
                if (selected) item.icons.selectIcon else item.icons.unSelectIcon,
                if (selected) item.selectedDefault else item.unselectedDefault
            )
            itemBinding.tvMenuTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (selected) R.color.new_primary_color else R.color.public_text9
                )
            )
            // A bubble shows only on the selected tab, and only when its bubbleIcon is non-empty.
            val showBubble = selected && item.icons.bubbleIcon.isNotEmpty()
            itemBinding.ivMenuBubble.visibility = if (showBubble) {
                VISIBLE
            } else {
                GONE
            }

            // This reads the visibility just set. A hidden bubble has its drawable cleared so a
            // previously selected tab does not keep its old image.
            if (itemBinding.ivMenuBubble.visibility == VISIBLE) {
                itemBinding.ivMenuBubble.loadImage(
                    context,
                    item.icons.bubbleIcon
                )
            } else {
                itemBinding.ivMenuBubble.setImageDrawable(null)
            }
            // Lets selector drawables on the item root follow the highlight.
            itemBinding.root.isSelected = selected
        }
    }
}
