/*
 * Pins calculateDistanceByCoordinate, which returns whole metres on a sphere. One degree on that
 * sphere is 6371000 × π / 180 ≈ 111194.93 m, and the test expects 111194, so the fraction is
 * dropped rather than rounded.
 */
package com.selberen.library_business.helper

import org.junit.Assert.assertEquals
import org.junit.Test

/**两坐标间的距离（米），半径 6371 千米的球面 */
class LocationDistanceTest {

    @Test
    fun distanceInMetres() {
        assertEquals(0, LocationHelper.calculateDistanceByCoordinate(31.23, 121.47, 31.23, 121.47))
        // 同一经线上 1 度纬度约 111.19 千米；赤道上 1 度经度也是
        assertEquals(111194, LocationHelper.calculateDistanceByCoordinate(30.0, 120.0, 31.0, 120.0))
        assertEquals(111194, LocationHelper.calculateDistanceByCoordinate(0.0, 0.0, 0.0, -1.0))
        // 纬度 60 度上 1 度经度约为赤道的一半
        assertEquals(55597.0, LocationHelper.calculateDistanceByCoordinate(60.0, 10.0, 60.0, 11.0).toDouble(), 5.0)
    }
}
