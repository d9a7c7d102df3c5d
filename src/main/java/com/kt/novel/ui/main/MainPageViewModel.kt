/*
 * Adds no members of its own; all behaviour comes from BaseViewModel.
 */
package com.kt.novel.ui.main

import com.kt.lib_net.viewmodel.BaseViewModel

class MainPageViewModel : BaseViewModel()
