/*
 * Hosts the app's main screen as a Compose activity with five tabs and a bottom navigation bar.
 * onCreate turns on edge-to-edge drawing, then sets the system bar styles once from a composition
 * effect before drawing MainPage. MainPage keeps the selected tab index in remembered state;
 * tapping a bar item writes that index, and the content area shows the page for it. The bookshelf
 * page can also write the index through its callback, so the bar and the content always follow one
 * shared value.
 */
package com.kt.novel.ui.main

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.BaseComposeActivity
import com.kt.lib_base.black_1a
import com.kt.lib_base.darkMode
import com.kt.lib_base.themeColor
import com.kt.lib_base.white
import com.kt.lib_base.widget.BasicScaffold
import com.kt.novel.R
import com.kt.novel.ui.main.bonus.BonusPage
import com.kt.novel.ui.main.book_mall.BookMallPage
import com.kt.novel.ui.main.book_shelf.BookShelfPage
import com.kt.novel.ui.main.classify.ClassifyPage
import com.kt.novel.ui.main.mine.MinePage

class MainActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // Keyed on Unit, so this runs once when the composition starts and replaces the
            // default bar styles set just above; onDispose has nothing to undo.
            DisposableEffect(Unit) {
                // A detectDarkMode lambda that always returns false makes both bars use their
                // light-theme appearance (dark icons) even when the system is in dark mode.
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(
                        Color.TRANSPARENT,
                        Color.TRANSPARENT
                    ) { false },
                    navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim) { false }
                )
                onDispose {}
            }
            MainPage()
        }
    }

    @Composable
    fun MainPage() {
        // The list order sets each tab's index, and the content `when` below relies on it: 0 is
        // the book mall, 1 the shelf, 2 classify, 3 bonus, 4 mine. The list is rebuilt on each
        // recomposition because painterResource must be called from composable code.
        val homeTabList = listOf(
            HomeRoute(
                "书城",
                painterResource(R.drawable.ic_book_mall_un),
                painterResource(R.drawable.ic_book_mall_select),
                painterResource(R.drawable.ic_book_mall_select_dark),
                painterResource(R.drawable.ic_book_mall_un_dark),
            ),
            HomeRoute(
                "书架",
                painterResource(R.drawable.ic_book_shelf_un),
                painterResource(R.drawable.ic_book_shelf_select),
                painterResource(R.drawable.ic_book_shelf_select_dark),
                painterResource(R.drawable.ic_book_shelf_un_dark),
            ),
            HomeRoute(
                "分类",
                painterResource(R.drawable.ic_classify_un),
                painterResource(R.drawable.ic_classify_select),
                painterResource(R.drawable.ic_classify_select_dark),
                painterResource(R.drawable.ic_classify_un_dark),
            ),
            HomeRoute(
                "福利",
                painterResource(R.drawable.ic_bonus_un),
                painterResource(R.drawable.ic_bonus_select),
                painterResource(R.drawable.ic_bonus_select_dark),
                painterResource(R.drawable.ic_bonus_un_dark),
            ),
            HomeRoute(
                "我的",
                painterResource(R.drawable.ic_mine_un),
                painterResource(R.drawable.ic_mine_select),
                painterResource(R.drawable.ic_mine_select_dark),
                painterResource(R.drawable.ic_mine_un_dark),
            ),
        )
        // Starts at 0, so the first tab shows first. Plain remember does not survive the activity
        // being recreated, so the selection resets to 0 then.
        var selectedItem by remember {
            mutableStateOf(0)
        }

        BasicScaffold(
            topBar = {},
            bottomBar = {
                BottomNavigation(
                    modifier = Modifier.height(49.dp),
                    backgroundColor = colorResource(white),
                    elevation = 0.dp,
                ) {
                    // Each item compares its own index with selectedItem, so exactly one item is
                    // drawn as selected whenever the value is between 0 and 4.
                    homeTabList.forEachIndexed { index, route ->
                        BottomNavigationItem(
                            selected = selectedItem == index,
                            onClick = {
                                selectedItem = index
                            },
                            icon = {
                                val painter =
                                    if (selectedItem == index) {
                                        // The icon comes from two checks, selection and then dark
                                        // mode. For example, a selected tab with darkMode true
                                        // uses painterSelectDark, and an unselected one with
                                        // darkMode false uses painterUn.
                                        if (darkMode) route.painterSelectDark else route.painterSelect
                                    } else {
                                        if (darkMode) route.painterUnDark else route.painterUn
                                    }
                                Image(
                                    painter = painter,
                                    contentDescription = null,
                                )
                            },
                            label = {
                                Text(
                                    text = route.title,
                                    color = colorResource(
                                        if (selectedItem == index) {
                                            // Only the selected tab's label takes the theme color;
                                            // all the others use black_1a. Both values are color
                                            // resource ids passed to colorResource.
                                            themeColor
                                        } else {
                                            black_1a
                                        }
                                    ),
                                    fontSize = 10.sp
                                )
                            }
                        )
                    }
                }
            },
            content = {
                when (selectedItem) {
                    // Only indices 0 to 4 show a page; any other selectedItem leaves the content
                    // empty.
                    0 -> {
                        BookMallPage(this@MainActivity)
                    }

                    1 -> {
                        // Besides the activity, the shelf page gets a callback that sets the index
                        // to 0. Calling it from tab 1 switches both the bar and the content to the
                        // book mall.
                        BookShelfPage(activity = this@MainActivity) {
                            selectedItem = 0
                        }
                    }

                    2 -> {
                        ClassifyPage(this@MainActivity)
                    }

                    3 -> {
                        // BonusPage is the only page given no activity.
                        BonusPage()
                    }

                    4 -> {
                        MinePage(this@MainActivity)
                    }
                }
            }
        )

    }
}
