/*
 * Holds a weather response: result count, status info and code, region fields, and a list of live
 * weather readings. getWeatherDataByLives takes the first reading, or null when the list is null
 * or empty. getWeatherByLives and getReminder both build on it and turn a missing reading into an
 * empty string. getReminder maps the reading's weather label to a fixed greeting, and splits the
 * sunny label further by temperature. String fields start as "" and lives starts as null, so a
 * getter returns null only after a setter stores null.
 */
package com.uc56.ucexpress.beans.resp.weather;

import android.text.TextUtils;

import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class RespWeather extends RespBase {

    /// <summary>
    /// 返回结果总数目
    /// </summary>
    private String count = "";

    /// <summary>
    /// 返回的状态信息
    /// </summary>
    private String info = "";

    /**
     * Like the documented string fields, this starts as an empty string rather than null.
     */
    private String infocode = "";

    /**
     * Only element 0 of this list is ever read by the helper methods below, and it stays null
     * until setLives is called.
     */
    private List<RespWeatherData> lives;

    /// <summary>
    /// 行政区编码
    /// </summary>
    private String adcode = "";

    /// <summary>
    /// 城市名
    /// </summary>
    private String city = "";

    /// <summary>
    /// 查询的矩形范围
    /// </summary>
    private String rectangle = "";

    /// <summary>
    /// 省份名
    /// </summary>
    private String province = "";

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getRectangle() {
        return rectangle;
    }

    public void setRectangle(String rectangle) {
        this.rectangle = rectangle;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<RespWeatherData> getLives() {
        return lives;
    }

    /**
     * The given list reference is stored directly, so later changes to that list show up in
     * getWeatherDataByLives.
     */
    public void setLives(List<RespWeatherData> lives) {
        this.lives = lives;
    }

    /**
     * Returns the first live reading, or null for a null or empty list; both helpers below check
     * for that null before using the result.
     */
    public RespWeatherData getWeatherDataByLives() {

        if (this.lives == null || this.lives.isEmpty())
            return null;

        return this.lives.get(0);
    }

    /**
     * Gives "" when there is no reading, otherwise returns the reading's weather value as is, with
     * no empty check of its own.
     */
    public String getWeatherByLives() {

        RespWeatherData respWeatherData = getWeatherDataByLives();
        if (respWeatherData == null) {
            return "";
        }

        return respWeatherData.getWeather();
    }

    /**
     * Builds a one-line greeting from the first live reading's weather label; unlisted labels,
     * missing readings and empty labels all give "", so a caller cannot tell these cases apart.
     */
    public String getReminder() {

        RespWeatherData respWeatherData = getWeatherDataByLives();
        // An empty or null label returns before the temperature is parsed, so no label means no
        // message whatever the temperature.
        if (respWeatherData == null
                || TextUtils.isEmpty(respWeatherData.getWeather())) {
            return "";
        }

        String weather = respWeatherData.getWeather();
        // The temperature is parsed for every non-empty label, but only the "晴" branch below reads
        // it.
        int temperature = TStringUtils.toInt(respWeatherData.getTemperature());
        // Labels are matched by exact, null-safe equality, not by prefix or trimming, so a label
        // with extra spaces or other text falls through to the final "".
        if (TextUtils.equals("晴", weather)) {
            // Bounds are inclusive and checked in order: -3 gives "", 0 and 25 give the first
            // message, 26 and 30 the second, and 31 the third.
            if (temperature < 0) {
                return "";
            } else if (temperature <= 25) {
                return "主人好，今日阳光明媚，晴空万里，是个适宜派件、揽件的好天气哦";
            } else if (temperature <= 30) {
                return "主人好，今日阳光明媚，有点小热哦";
            } else {
                return "主人好，今日天气炎热，要注意避暑哦";
            }
        } else if (TextUtils.equals("少云", weather)) {
            return "主人好，今日少云，天高云淡，抬头看看蔚蓝的天空，心情也会十分美好哦";
        } else if (TextUtils.equals("晴间多云", weather)) {
            return "主人好，今天晴间多云，风和日丽";
        } else if (TextUtils.equals("多云", weather)) {
            return "主人好，今天多云，冷热适宜，感觉很舒适";
        } else if (TextUtils.equals("阴", weather)) {
            return "主人好，今日阴天，太阳公公去度假了";
        } else if (TextUtils.equals("有风", weather)) {
            return "主人好，今日有风，风吹动你的发，那感觉帅呆了，";
        } else if (TextUtils.equals("微风", weather)) {
            return "主人好，今日微风和煦，花草树木都在向你点头招手哦";
        } else if (TextUtils.equals("和风", weather)) {
            return "主人好，今天的风很温和，轻轻吹拂着，带来丝丝清凉";
        } else if (TextUtils.equals("清风", weather)) {
            return "主人好，今日清风徐来，令人身心舒畅";
        } else if (TextUtils.equals("强风/劲风", weather)) {
            return "主人好，今日如需外出作业，请穿上足够防风和保暖的衣物，抵御强风天气";
        } else if (TextUtils.equals("大风", weather)) {
            return "主人好，吹呀吹呀我的骄傲放纵~今日大风，请主人保护好你的假发";
        } else if (TextUtils.equals("飓风", weather)) {
            return "主人好，今日有飓风，请勿在玻璃门、窗、广告牌、大树等附近停留";
        } else if (TextUtils.equals("热带风暴", weather)) {
            return "主人好，今天热带风暴袭来，极具破坏力，请勿出行";
        } else if (TextUtils.equals("阵雨", weather)) {
            return "主人好，今天有阵雨，记得出行携带雨具，货物也要注意防雨哦";
        } else if (TextUtils.equals("雷阵雨", weather)) {
            return "主人好，今天有阵雨伴随雷电天气，雷雨交加，谨防短时大风及强降雨天气";
        } else if (TextUtils.equals("雷阵雨并伴有冰雹", weather)) {
            return "主人好，今日有雷阵雨并伴有冰雹，外出请加强防范";
        } else if (TextUtils.equals("小雨", weather)) {
            return "主人好，今天小雨绵绵 ，收、派件途中要注意地面湿滑哦";
        } else if (TextUtils.equals("中雨", weather)) {
            return "主人好，今天有中雨，地面湿滑请注意防滑，别忘带雨具哦";
        } else if (TextUtils.equals("大雨", weather)) {
            return "主人好，大雨天气出行请携带雨具，保障货物安全的同时更要保障自身安全哦";
        } else if (TextUtils.equals("暴雨", weather)) {
            return "主人好，今天将迎来暴雨天气，降雨量激增，请注意出行安全";
        } else if (TextUtils.equals("大暴雨", weather)) {
            return "主人好，今日有大暴雨，保护好货物的同时也请保护好自己";
        } else if (TextUtils.equals("特大暴雨", weather)) {
            return "主人好，今天有特大暴雨，请合理安排出行计划，注意人身和货物安全";
        } else if (TextUtils.equals("极端降雨", weather)) {
            return "主人好，今天有极端降雨天气，谨防天气灾害，请合理安排出行计划";
        } else if (TextUtils.equals("毛毛雨/细雨", weather)) {
            return "主人好，今天的天气很舒服哦，毛毛细雨无声飘落着";
        } else if (TextUtils.equals("雨", weather)) {
            return "主人好，今日是雨天，和心爱的人共撑一把小伞是很浪漫的一件事";
        } else if (TextUtils.equals("小雨-中雨", weather)) {
            return "主人好，今日小雨转中雨，出门别耍帅，记得把伞带";
        } else if (TextUtils.equals("中雨-大雨", weather)) {
            return "主人好，今日中雨转大雨，出行请佩戴雨具小心地面湿滑";
        } else if (TextUtils.equals("大雨-暴雨", weather)) {
            return "主人好， 今日大到暴雨，降雨量激增，请注意出行安全";
        } else if (TextUtils.equals("暴雨-大暴雨", weather)) {
            return "主人好，今日有暴雨转特大暴雨，请减少不必要出行并注意安全";
        } else if (TextUtils.equals("大暴雨-特大暴雨", weather)) {
            return "主人好，今日有大暴雨转特大暴雨，请减少不必要出行并注意安全";
        } else if (TextUtils.equals("雨雪天气", weather)) {
            return "主人好，今日雨雪天气，外出请注意地面湿滑，适当增添衣物";
        } else if (TextUtils.equals("雨夹雪", weather)) {
            return "主人好，今日有雨夹雪天气，空气湿冷，注意保暖并携带雨具";
        } else if (TextUtils.equals("冻雨", weather)) {
            return "主人好，今日有冻雨，\"飞流如冻雨，夜月似秋霜。\"\u00a0天气湿冷，请注意添加衣物";
        } else if (TextUtils.equals("雪", weather)) {
            return "主人好，雪花飘飘北风萧萧，下班一起堆雪人吧";
        } else if (TextUtils.equals("阵雪", weather)) {
            return "主人好，今日有阵雪，请注意添加衣物，防寒保暖";
        } else if (TextUtils.equals("小雪", weather)) {
            return "主人好，今日有小雪，外出请注意保暖，多喝热水哦";
        } else if (TextUtils.equals("中雪", weather)) {
            return "主人好，今日有中雪，别忘添加防寒衣物，小心着凉哦";
        } else if (TextUtils.equals("大雪", weather)) {
            return "主人好，大雪压青松，青松挺且直";
        } else if (TextUtils.equals("暴雪", weather)) {
            return "主人好，暴雪袭来，气温骤降，请增添衣物小心感冒";
        } else if (TextUtils.equals("小雪-中雪", weather)) {
            return "主人好，今日小雪转中雪，降雪量逐增，出行请做好防滑措施";
        } else if (TextUtils.equals("浮尘", weather)) {
            return "主人好，今日浮尘天气，浮尘无情快递有情，给你点赞";
        } else if (TextUtils.equals("扬沙", weather)) {
            return "主人好，你是风儿我是沙，缠缠绵绵绕天涯，今日有扬沙注意做好防护哦";
        } else if (TextUtils.equals("沙尘暴", weather)) {
            return "主人好，沙尘天气，外出请做好防护工作， 注意携带口罩、纱巾等防尘用品";
        } else if (TextUtils.equals("强沙尘暴", weather)) {
            return "主人好，今日有强沙尘天气，影响出行视野，请注意安全";
        } else if (TextUtils.equals("龙卷风", weather)) {
            return "主人好，今日有龙卷风，请注意出行安全";
        } else if (TextUtils.equals("雾", weather)) {
            return "主人好，今日有雾，还记得那句‘雾里看花，水中望月’的歌词吗？";
        } else if (TextUtils.equals("浓雾", weather)) {
            return "主人好，今日浓雾天气，能见度低，请注意出行安全";
        } else if (TextUtils.equals("强浓雾", weather)) {
            return "主人好，今日有强浓雾，能见度极低，安全第一请合理安排出行";
        } else if (TextUtils.equals("特强浓雾", weather)) {
            return "主人好，今天能见度极低，有特强浓雾，请合理安排出行计划";
        } else if (TextUtils.equals("霾", weather)) {
            return "主人好，今日有雾霾，空气质量低下，出行请佩戴口罩";
        } else if (TextUtils.equals("中度霾", weather)) {
            return "主人好，中度雾霾天气，工作要注意佩戴口罩纱巾";
        } else if (TextUtils.equals("重度霾", weather)) {
            return "主人好，今日重度雾霾天气，空气质量极低，如需出行请佩戴口罩";
        }
        // Reached by any non-empty label not listed above, including sunny-sounding labels spelled
        // differently.
        return "";
    }
}
