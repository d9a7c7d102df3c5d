/*
 * Shows a reading-preference screen with two tappable banners and saves the choice through
 * MMKVUtils under the key read_prefer, with 1 for the male banner and 2 for the female one.
 * ReadPreferActivity only sets up the system bars and hosts ReadPreferPage. ReadPreferPage uses
 * the stored value only to seed two remembered flags, and it writes a value back on each tap. Each
 * click handler clears the other flag before flipping its own, so the two flags are never both
 * true.
 */
package com.kt.novel.ui.main.mine.read_prefer

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffect
import com.kt.lib_base.BaseComposeActivity
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R

class ReadPreferActivity : BaseComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default edge-to-edge setup is applied before composition starts, and the effect
        // below then applies it again with fixed styles.
        enableEdgeToEdge()
        setContent {
            // Keyed on Unit, so this runs once when the content first composes. The lambdas return
            // false, so both bars use their light style with dark icons whatever the system theme
            // is, and the status bar gets a transparent scrim.
            DisposableEffect(Unit){
                // 大部分页面，都使用黑字和白色背景
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { false },
                    navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim) { false }
                )
                onDispose { /* noop */ }
            }

            ReadPreferPage()
        }
    }
}

/**
 * Needs a LocalContext that is an Activity, because the back button casts it in order to finish
 * the screen.
 */
@Composable
fun ReadPreferPage() {
    val context = LocalContext.current

    // This is read on every recomposition, but only the first result matters because remember
    // keeps the flags' initial state. A value of 1 checks male, 2 checks female, and any other
    // value leaves both unchecked.
    val readInt = MMKVUtils.getInstance().readInt("read_prefer")

    var selectTypeMale by remember {
        mutableStateOf(value = readInt == 1)
    }
    var selectTypeFemale by remember {
        mutableStateOf(value = readInt == 2)
    }
    // The app bar title is empty and its navigation button only finishes the activity. No result
    // is set, since the choice is already saved.
    BasicScaffold(
        topBar = {
            BasicAppBar(
                title = "",
                onNavigationClick = {
                    (context as Activity).finish()
                }
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = colorResource(id = R.color.white))
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                VSpacer(50.dp)
                Text(
                    text = "选择阅读偏好",
                    color = colorResource(id = R.color.black_1a),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                VSpacer(17.dp)
                Text(
                    text = "选择感兴趣的偏好，为您智能推荐小说",
                    color = colorResource(id = R.color.black_666),
                    fontSize = 12.sp,
                )

                VSpacer(60.dp)
                // Tapping the male banner clears the female flag, toggles the male flag and stores
                // 1. For example, if 2 is stored, the female banner starts checked; a tap moves
                // the check to male, and the next visit starts with male checked.
                Box(
                    modifier = Modifier
                        .clickableWithoutIndication {
                            selectTypeFemale = false
                            selectTypeMale = !selectTypeMale
                            MMKVUtils.getInstance().save("read_prefer",1)
                        }
                        .fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_read_prefer_male),
                        contentDescription = "",
                        modifier = Modifier
                            .width(335.dp)
                            .height(100.dp) // Set the image height
                    )
                    // Drawn after the banner so it sits on top. With the Box's CenterEnd alignment
                    // and 40dp end padding, the 22dp mark lands just inside the banner's right
                    // edge.
                    if (selectTypeMale) {
                        Image(
                            painter = painterResource(id = R.drawable.cb_select_circle_blue),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 40.dp)
                                .width(22.dp)
                                .height(22.dp) // Set the image height
                        )

                    }
                }

                VSpacer(20.dp)
                Box(
                    modifier = Modifier
                        .clickableWithoutIndication {
                            // Mirrors the male handler: it clears male, toggles female and stores
                            // 2, so at most one check mark is shown at a time.
                            selectTypeMale = false
                            selectTypeFemale = !selectTypeFemale
                            MMKVUtils.getInstance().save("read_prefer",2)
                        }
                        .fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_read_prefer_female),
                        contentDescription = "",
                        modifier = Modifier
                            .width(335.dp)
                            .height(100.dp) // Set the image height
                    )
                    // Uses the same overlay as the male banner, with the red check mark.
                    if (selectTypeFemale) {
                        Image(
                            painter = painterResource(id = R.drawable.cb_select_circle_red),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 40.dp)
                                .width(22.dp)
                                .height(22.dp) // Set the image height
                        )
                    }
                }

            }
        }
    )
}
