/*
 * Holds one HomeSelectIcon for each bottom tab (home, study, practice, find, mine), each
 * defaulting to a new instance.
 */
package com.obdevik.common.bean

data class HomeBottomConfig(
    var home: HomeSelectIcon = HomeSelectIcon(),
    var study: HomeSelectIcon = HomeSelectIcon(),
    var practice: HomeSelectIcon = HomeSelectIcon(),
    var find: HomeSelectIcon = HomeSelectIcon(),
    var mine: HomeSelectIcon = HomeSelectIcon(),
)
