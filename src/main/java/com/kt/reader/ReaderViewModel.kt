/*
 * An empty view model for the reader; it adds nothing to BaseViewModel.
 */
package com.kt.reader

import com.kt.lib_net.viewmodel.BaseViewModel

class ReaderViewModel:BaseViewModel() {

}
