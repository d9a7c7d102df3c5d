/*
 * Builds the profile header for the "mine" screen: a round avatar with an edit badge on the left,
 * and a column on the right with the nickname, today's reading minutes and the user id. When an
 * argument is null, the header uses the matching value stored through MMKVUtils instead. Tapping
 * the row reads the stored token to choose between the login screen and the user profile screen.
 * Stored values are read while composing, so they update only when this composable recomposes.
 */
package com.kt.novel.ui.main.mine

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.kt.lib_base.white
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.utils.TimeUtils
import com.kt.lib_base.widget.HSpacer
import com.kt.novel.R
import com.kt.novel.ui.login.LoginActivity

/**
 * 用户信息模块
 */

@Composable
fun UserInfoItem(
    nickName: String?,
    userId: Int?,
    userProfile: String?,

    ) {


    // The stored read_time is read again on every recomposition, and readTimeMinutes turns it into
    // the number shown in the "today's reading" line below.
    val readTime = MMKVUtils.getInstance().readLong("read_time")
    val timeUtils = TimeUtils()

    val time = timeUtils.readTimeMinutes(readTime)
    val context = LocalContext.current

    Row(
        Modifier
            .height(63.dp)
            .clickableWithoutIndication {
                // The token is read at tap time, not when the header is composed, so a login or
                // logout that happens after drawing still sends the user to the right screen.
                val token=MMKVUtils.getInstance().read("token")
                // Both a missing token and an empty one count as logged out and open
                // LoginActivity.
                if (token.isNullOrEmpty()){
                    context.startActivity(Intent(context, LoginActivity::class.java))
                }else{
                    context.startActivity(Intent(context, UserProfileActivity::class.java))
                }
            },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {

        Box(
            modifier = Modifier
                .width(63.dp)
                .height(63.dp),
            contentAlignment = Alignment.TopStart

        ) {

            // Only a null userProfile falls back to the stored avatar; an empty string is passed
            // to AsyncImage as it is.
            val avatar = userProfile ?: MMKVUtils.getInstance().read("avatar")

            AsyncImage(
                model = avatar,
                contentDescription = "",
                contentScale = ContentScale.FillBounds,

                modifier = Modifier
                    .height(63.dp)
                    .width(63.dp)
                    .clip(CircleShape)
                    .border(//外边框
                        width = 2.dp,
                        colorResource(white),
                        shape = CircleShape
                    )

            )


            // The 18dp edit badge is aligned to the bottom-end corner of the 63dp box, so it
            // overlaps the lower right of the circular avatar.
            Image(
                painter = painterResource(id = R.drawable.ic_mine_edit),
                contentDescription = "",

                modifier = Modifier
                    .height(18.dp)
                    .width(18.dp)
                    .align(Alignment.BottomEnd)

            )
        }

        HSpacer(10.dp)

        Column(
            modifier = Modifier
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,

            ) {
            //用户名


            val names = nickName ?: MMKVUtils.getInstance().read("nickName") ?: ""
            // The name falls back from nickName to the stored nickName and then to an empty
            // string, so Text never receives null.
            Text(
                text = names,
                color = colorResource(R.color.black_1a),

                fontWeight = FontWeight.Bold,
                fontSize = 17.sp,
                lineHeight = 17.sp,

                )

            //今日阅读
            Text(
                text = "今日阅读${time}分钟",
                color = colorResource(R.color.black_666),
                fontSize = 12.sp,
                lineHeight = 12.sp,
            )
            //用户ID与复制
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null userId passes this check because null != 0, and the text then shows the
                // stored int userId. For example, null shows readInt("userId"), 42 shows "42", and
                // 0 hides the id.
                if (userId != 0) {
                    Text(
                        text = userId?.toString() ?: MMKVUtils.getInstance().readInt("userId").toString(),
                        color = colorResource(R.color.black_80),
                        fontSize = 11.sp,
                        lineHeight = 11.sp,

                        )
                }
                // This spacer is outside both conditions, so the 5dp gap stays even when the id
                // and the copy label are both hidden.
                HSpacer(5.dp)
                // Whether the copy label appears depends on the stored "userId" read as a string,
                // not on the userId parameter.
                if (!MMKVUtils.getInstance().read("userId").isNullOrEmpty()){
                    Text(
                        text = "复制",
                        color = colorResource(R.color.black_1a),

                        fontSize = 10.sp,
                        lineHeight = 14.sp,
                        modifier = Modifier
                            .clip(RoundedCornerShape(2.dp))
                            .background(Color.White)
                            .padding(horizontal = 3.5.dp)
                    )
                }


            }


        }
    }


}
