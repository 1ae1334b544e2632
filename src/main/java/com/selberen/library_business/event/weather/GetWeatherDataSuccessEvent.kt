/*
 * Event carrying a place name and its current weather. WeatherData fields default to 0 or empty
 * text, and humidity is a fraction, so 0.65 means 65%.
 */
package com.selberen.library_business.event.weather

/**天气数据获取成功，address 为地点，weatherData 为当前天气 */
class GetWeatherDataSuccessEvent(val address: String, val weatherData: WeatherData) {

    class WeatherData {
        /**天气图标地址 */
        var skyconImg: String = ""
        /**温度（摄氏度） */
        var temperature: Double = 0.0
        /**天气描述 */
        var skyconDescription: String = ""
        /**相对湿度 0..1 */
        var humidity: Float = 0f
        /**风向 */
        var windDirection: String = ""
        /**风力等级 */
        var windGrade: Int = 0
    }
}
