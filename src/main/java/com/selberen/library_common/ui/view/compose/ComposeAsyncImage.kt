/*
 * Composable that loads model, such as a URL, with Coil's AsyncImage and crops it to fill the
 * modifier's bounds, with no content description.
 */
package com.selberen.library_common.ui.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**网络图片（Coil） */
@Composable
fun ComposeAsyncImage(modifier: Modifier, model: Any?) {
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}
