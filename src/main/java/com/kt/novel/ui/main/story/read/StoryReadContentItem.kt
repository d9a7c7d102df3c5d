/*
 * Draws one reading page of a story as a vertically scrolling Compose column. From top to bottom
 * it shows a back row that closes the hosting Activity, a heading, the chapter body in the
 * caller's font size, a status strip on the right edge and an optional advertisement strip. All
 * text and colours come from fixed literals and resources. The outputs that can vary are the body
 * font size, passed in, and a remembered flag that decides whether the advertisement strip is
 * drawn. The status strip and advertisement follow the body inside the scroll, so they appear only
 * after scrolling to the end.
 */
package com.kt.novel.ui.main.story.read

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R

/**
 * fontSize affects only the body text; the back label, heading and status strip keep their own
 * fixed sizes. With the default 22.sp and the body's fixed 30.sp line height, each line gets 8.sp
 * of extra leading. A size above 30.sp would be taller than the line height given to each line.
 */
@Composable
fun StoryReadContentItem(content: MutableState<Int>, fontSize: TextUnit = 22.sp) {
    // Remembered, so it survives recomposition. It has no keys, so it resets to false only when
    // this composable leaves the composition. The advertisement strip at the end is composed only
    // while it holds true.
    val state = remember { mutableStateOf(false) }
    // Read during composition so that the click lambda below can reach the hosting Activity
    // without a composable call.
    val context = LocalContext.current
    // Modifier order matters here. The background comes before the 52.dp top padding, so the gap
    // is painted too. verticalScroll comes last, so that padding stays outside the scrolling
    // content and does not scroll away.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_f6))
            .padding(top = 52.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // The click handler is attached before the horizontal padding, so the padded area also
        // responds. It casts the context to Activity and finishes it. That requires LocalContext
        // to be the Activity itself; a wrapped context would make the cast throw.
        Row(modifier = Modifier
            .clickableWithoutIndication {
                (context as Activity).finish()
            }
            .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // The icon is scaled to fit a 5 by 8 dp box, whatever its intrinsic size.
            Image(
                painter = painterResource(id = com.kt.lib_base.R.drawable.ic_back_black),
                contentDescription = "",
                modifier = Modifier
                    .height(8.dp)
                    .width(5.dp)
            )
            HSpacer(space = 8.dp)
            Text(
                text = "《开局土木堡，大明战神有点慌》",
                color = colorResource(id = R.color.black_333),
                fontSize = 11.sp
            )
        }
        // This and the heading sit inside the scrolling column, so they scroll off with the body
        // rather than staying pinned.
        VSpacer(space = 25.dp)
        // padding(20.dp, 0.dp) means horizontal then vertical. It matches the 20.dp side inset of
        // the back row and the body.
        Text(
            text = "小说标题",
            modifier = Modifier.padding(20.dp, 0.dp),
            color = colorResource(id = R.color.black_333),
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
        )
        Column {
            // The whole chapter is one string literal. Paragraphs are split by newline characters,
            // and each later paragraph begins with full-width spaces for indentation, so no
            // per-paragraph layout is needed. The enclosing Column holds only this Text.
            Text(
                text = "这是一片未知的星球和土地，但这里却有着和地球高度相似的文明与历史，这里，铺满了奇迹！\n" +
                        "　　西南边境，连绵大山之中，有一处荒凉之地，这里坐落着一座巨大的建筑物，通体幽暗庞大无比，就宛若一头巨型野兽一般蛰伏在此，给人带去了一种恐怖阴森的感觉，就连空气中，都像是弥漫着令人心慌的浓烈戾气，看之一眼，都足以让人头皮发麻。\n" +
                        "　　这里，可是整个缜云域最令人闻风丧胆的凶地，没有之一！被人亲切的称呼为“极度精神病院”！因为能被关在这里的，全都是世人眼中的穷凶恶极之辈，全都是精神失常的极端狂魔！\n" +
                        "　　这样一个重地，往往是与死神和恶魔划上等号的，只要被关押在了这里，那么就意味着失去了一辈子的自由或者已经沦落成为了死神掌心的玩物！\n" +
                        "　　因为，只要被送进这里关押的人，一辈子都不可能再离开了，要么就是在不久后，将要被处死，悄无声息的消失在这个世界上！\n" +
                        "　　就是这么一座坐落在西南荒凉区域且充满了煞气、性质特殊的“精神病院”，今天来了几个本不应该出现在这里的人。\n" +
                        "　　一辆挂着特殊牌照的绿色越野车急停在了犹如野兽巨口般要把人吞噬的巨大建筑物的正门之外，下来两个人，分别是一男一女。\n" +
                        "　　他们这个组合，别说是在这个鸟不拉屎的地方，即便是丢在热闹繁华的大都市，也极其吸人眼球。\n" +
                        "　　只见那男人穿着一身笔挺的西装，身材挺拔器宇不凡，身上有一股子刚强铁血之气，一看就知道是个身份特殊很不普通的人。\n" +
                        "　　而那女的，美丽无双、明媚动人，在一袭职业套装的包裹下，身段更是婀娜万千，绝对属于那种能让这座“精神病院”内的牲口引起动乱的祸水级别。\n" +
                        "　　他们一下车，就跟着早就候在正门口等候多时的一位中年男子走进了这座令人闻风丧胆的重镇重地之中。\n" +
                        "　　这名带路的中年男子，正是这座“精神病院”的院长！\n" +
                        "　　跟在院长身后的男女行色冲冲，脸上都挂着焦急与不安，特别是那妙美女子，一双好看的柳叶眉始终紧紧皱着，有很重的心事。\n" +
                        "　　“院长，人在哪里？”穿着西装的中年男子神情严肃的问道，三人步伐很快，不一会儿就来到了院长的办公室。\n" +
                        "　　“我已经差人去请了，很快就到。”院长淡淡的说道。\n" +
                        "　　“请？院长，你确定是去请，而不是去提审？”貌美女子眉头一挑。\n" +
                        "　　听到这略带讥讽的话，院长也只是笑笑，独自坐在窗口抽烟，也不愿意去多做解释，他们今天要见的这个人，没有人比他这个院长还了解，那个人曾经的辉煌与经历，足以称之为一声传奇。\n" +
                        "　　他也从来没把那个人当做是一个被剥夺了终身自由的罪恶之人！\n" +
                        "　　“婉玥，见到那个人后，务必收起你的轻视。”穿着西装的中年男子皱眉提醒一声。\n" +
                        "　　“刘叔叔，那个人真的能够救出我父亲？”苏婉玥有些质疑的问道，连一批又一批的强者都铩羽而归，她不相信凭借一个人的力量就能扭转乾坤，而且更荒唐的是，这个人还是被剥夺了终身自由，被关押在如此罪恶凶地的罪人。\n" +
                        "　　若不是有多条线索指明被关押在这里的那个人非同一般，她都想掉头离开。\n" +
                        "　　“在整个西南地区，如果连陈六合都做不到，那么我们就要做好最坏的打算了。”中年男子开口说道。\n" +
                        "　　闻言，苏婉玥肩膀一颤，道：“刘叔叔，这关乎到我父亲的生死存亡，不能儿戏。”\n" +
                        "　　男子想了想，看着苏婉玥，神情无比肃穆的说道：“婉玥，以你们家绿源集团的地位，我相信你也应该知道一些被封锁的信息，一年前，那次轰动性的巨大事件，你听说过吧？”\n" +
                        "　　“我知道，国外某域出现血案，一夜之间死伤三十八人。”苏婉玥说完，神情一震，瞪着眼睛有些不敢置信。\n" +
                        "　　男子点头：“你猜的没错，这件事情就是陈六合做的，要不是因为这件事情的影响力太大，陈六合这个充满传奇色彩的家伙也不会落到被送入这个鬼地方的下场。”\n" +
                        "　　“他身上的传奇色彩是任何人在任何时候都不能去否定的，时至如今，绿营中都有着不少属于他的传说，他的能力毋庸置疑，如果这次事情他都不能摆平，那么在眼前的形势下，就真的没人能够摆平了。”\n" +
                        "　　男子斩钉截铁的说道。\n" +
                        "　　“那他怎么会在这里关押？我一直以为这个人应该会在.......”苏婉玥讶然，一年前的那件事情她道听途说过，那是轰动性的大事件。\n" +
                        "　　听到苏婉玥的话，男子轻笑了一声：“婉玥，你指的是天牢吧？有多少人不敢让他待在那座牛鬼蛇神齐聚的天牢啊！”\n" +
                        "　　没等苏婉玥去琢磨这句信息量无比庞大的话，办公室的大门忽然被推开，映入眼帘的，赫然是一个身材高挑挺拔的青年。\n" +
                        "　　青年留着一头短寸，看上去也就二十四五岁的样子，并不是非常英俊，但那如刀刻般的五官却是异常硬朗。\n" +
                        "　　“你就是陈六合？”看着青年，苏婉玥问道，说实话，看到陈六合本人，苏婉玥有些失望，因为从陈六合的身上她没感受到任何戎装男儿该有的铮铮铁血，反倒有一股子生无可恋随遇而安的懒散气，她很难把这么一个散漫的囚徒想的有多么伟岸。\n" +
                        "　　“呵，稀客啊，看两位的气质不凡，都不是普通来头把？”陈六合随意的扫视了一眼，眼神都没在苏婉玥这个足以让他打九十分以上的惊艳美女身上过多停留，便很自来熟的绕到院长的办公椅上坐下，操起桌上的香烟就点了一根，开始吞云吐雾。\n" +
                        "　　“长话短说，陈六合，这次我们遇到了一件非常棘手的紧急事件，想要请你出山。”中年男子站起身，开门见山的说道。\n" +
                        "　　陈六合吐出一个烟圈，眼神在苏婉玥那曼妙的身姿上来回打量了一眼，才漫不经心的说道：“如果我没猜错的话，你应该来自绿营吧，职位肯定还不低！你请我帮忙？我没听错吧？不知道我现在是这里的‘病人’，罪恶累累吗？如果是为了这件事情而来，那么你们可以回去了，我没兴趣也没时间。”\n" +
                        "　　男子并不气馁，他盯着陈六合道：“这件事情事关重大，只有你出山，才能完成这项几乎不可能完成的任务。”\n" +
                        "　　顿了顿，男子双手撑着桌子，上身前倾，一字一顿道：“有境外势力来犯，完成了恶性活动后还想离开，你也曾经身为一个身着戎装的热血男儿，最优秀的战士，难道这短短的一年绝望生活，把你身上的铮铮血性都磨灭了吗？”\n" +
                        "　　“外敌来犯？”陈六合抬了抬眼皮，道：“这好办，直接调动强劲火力，乱炮轰死不就完了？”\n" +
                        "　　“如果有这么简单我们就不会来找你了。”男子叹口气，指了指苏婉玥道：“这位是绿源集团董事长苏伟业的独女苏婉玥，这次那些境外势力来我国就是为了挟持苏伟业，而苏伟业的手中掌控了一些重要的商业机密与技术，我们坚决不能让苏伟业被劫持出境，让境外势力得逞。”\n" +
                        "　　“现在，苏伟业已经在那只佣兵小队的手中，他们此刻正在西南边境，随时可能出境，到时候损失的可不是仅仅具有巨大商业价值的机密，更是我国的颜面！”男子掷地有声。\n" +
                        "　　闻言，陈六合才恍然的点点头：“原来是在杀人的同时还要救人，这个难度系数不小啊，难怪你们会找上我。”\n" +
                        "　　“对方来头不简单吧？”陈六合问道。\n" +
                        "　　男子凝重的点点头，从公文包里拿出几张相片，陈六合一扫，顿时乐了起来，再次打量了一眼苏婉玥，才道：“呵，看来你们家惹上的仇人来头不小啊，连世界排名第十三的血狼佣兵团都请动了，没有一千万美金都不可能让血狼这几个家伙踏足炎夏大地，啧啧，真是下了血本。”\n" +
                        "　　苏婉玥眉头深凝，有些厌恶陈六合那幸灾乐祸的调侃，她冷声道：“你到底行不行？不行的话不要耽误我们宝贵时间！”\n" +
                        "　　陈六合没有搭理她，而是说道：“谈谈条件吧。”\n" +
                        "　　“完成这次任务，我们让你重获自由。”男子沉声说道。\n" +
                        "　　陈六合神情一怔，旋即对一旁的院长笑道：“老唐，把我进来时上交的东西还给我吧，哥们该自由了。”\n" +
                        "　　“好。”身为院长的中年男子咧嘴一笑，马上令人去拿，从始至终没有多说一句话。\n" +
                        "　　陈六合的行头很少，就是一套普通的单衣，还有一把如月牙一般形状怪异的利刃。\n" +
                        "　　“你什么也不问，就不怕我骗你？”绿营气质浓厚的男子有些好奇。\n" +
                        "　　陈六合淡淡一笑：“你们不敢，你们敢骗别人，但不敢骗我陈六合！”这句简单的话语，透露出何等的自负与狂妄！\n" +
                        "　　“需要什么支持什么武器？能满足的我们无条件满足。”男子说道。\n" +
                        "　　陈六合摆摆手，掂量了一下手中的月牙刀，笑着：“不用了，血狼这几个小崽子罢了，等他们知道是我去了，如果能够不吓得尿裤子，就算他们长了本事。”\n" +
                        "　　说着话，陈六合站起身，大摇大摆的走出了办公室，苏婉玥几人赶忙跟上。\n" +
                        "　　森寒恐怖的精神病院外，看着吊儿郎当的陈六合驱车消失在了视线当中，苏婉玥不放心的问道：“他.....他真的能行？”\n" +
                        "　　“婉玥，传奇可不是随便喊喊的，相信他吧。”中年男子说道，心中亦是没底。\n" +
                        "　　“刘叔叔，我很好奇，他当初为什么要去血洗那个地方？酿下如此弥天大祸。”苏婉玥有些好奇。\n" +
                        "　　身份特殊的男子似乎知道一些，他叹了口气：“为了一个女人，一个在他出事后对他弃之不顾、不闻不问，选择明哲保身的女人......”\n" +
                        "　　自古红颜多祸水，可恨、可气、又可悲啊！"

                ,color = colorResource(id = R.color.black_333),
                fontSize = fontSize,
                lineHeight = 30.sp,
                modifier = Modifier
                    .padding(horizontal = 20.dp))
        }
        // align(Alignment.End) pushes this strip to the right edge of the outer column, and
        // wrapContentWidth keeps it only as wide as its text. The background and shape come before
        // the padding, so the 11 by 4 dp inset is painted inside the rounded shape. Only the
        // top-start corner is rounded.
        Row(modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .align(Alignment.End)
            .background(
                colorResource(id = R.color.black_999),
                shape = RoundedCornerShape(topStart = 10.dp)
            )
            .padding(11.dp, 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End) {
            // The chapter, progress, time and battery values are fixed text. Setting lineHeight
            // equal to fontSize keeps the strip one line high plus its padding.
            Text(text = "第一章 5.56% 下午2：40 电量80%", color = colorResource(id = R.color.white), fontSize = 12.sp,
                lineHeight = 12.sp)
        }
        // When the flag is false nothing is composed here, so the column ends at the status strip.
        if (state.value) {
            // A full-width block of fixed 67.dp height on a white background, with its single
            // label centred both ways.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(67.dp)
                    .background(color = Color.White),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "广告")
            }
        }
    }
}
