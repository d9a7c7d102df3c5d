/*
 * Composable that draws the book mall header as a SearchView inside an inner column that fills the
 * width, nested in an outer column aligned top and start.
 */
package com.kt.novel.ui.main.book_mall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.kt.novel.widget.SearchView

@Composable
fun BookMallHeaderView() {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Padding comes before fillMaxWidth, so the SearchView gets the full width less 20dp (10dp
        // on each side) and has 5dp above and below.
        Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp).fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            SearchView()
        }
    }
}
