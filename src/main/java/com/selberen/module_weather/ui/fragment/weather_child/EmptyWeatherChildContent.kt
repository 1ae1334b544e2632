package com.selberen.module_weather.ui.fragment.weather_child

import androidx.compose.runtime.Composable

/**
 * Composable content that draws nothing.
 */
internal val emptyWeatherChildContent: @Composable () -> Unit = {}
