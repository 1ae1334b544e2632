/*
 * Composable that draws a drawable resource id through painterResource and crops it to fill the
 * bounds by default. Callers may pass another ContentScale, such as Fit, to keep the whole image
 * visible.
 */
package com.selberen.library_common.ui.view.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**本地图片（drawable / mipmap） */
@Composable
fun ComposeImage(modifier: Modifier, imgRes: Int, contentScale: ContentScale = ContentScale.Crop) {
    Image(
        painter = painterResource(imgRes),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale
    )
}
