/*
 * A two-step province and city picker built from plain dialogs. init() splits REGIONS into the
 * parallel lists provinces and cities, and it must run before showPickerView(). Choosing a
 * province opens a second dialog with its cities, and choosing a city sends "province city" to the
 * onSetAddress listener.
 */
package cn.cd100.fzys.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市选择：先选省份再选城市，结果为 "省份 城市"
 */
public class SelectRegionUtils {

    /**
     * 省份:城市,城市,...
     */
    private static final String[] REGIONS = {
            "北京市:北京市", "天津市:天津市", "上海市:上海市", "重庆市:重庆市",
            "河北省:石家庄市,唐山市,保定市,邯郸市,廊坊市", "山西省:太原市,大同市,长治市,运城市",
            "内蒙古自治区:呼和浩特市,包头市,鄂尔多斯市,赤峰市", "辽宁省:沈阳市,大连市,鞍山市,锦州市",
            "吉林省:长春市,吉林市,四平市,延边朝鲜族自治州", "黑龙江省:哈尔滨市,齐齐哈尔市,大庆市,牡丹江市",
            "江苏省:南京市,苏州市,无锡市,常州市,南通市,徐州市", "浙江省:杭州市,宁波市,温州市,绍兴市,嘉兴市,金华市",
            "安徽省:合肥市,芜湖市,蚌埠市,安庆市", "福建省:福州市,厦门市,泉州市,漳州市",
            "江西省:南昌市,赣州市,九江市,上饶市", "山东省:济南市,青岛市,烟台市,潍坊市,临沂市",
            "河南省:郑州市,洛阳市,开封市,南阳市,新乡市", "湖北省:武汉市,宜昌市,襄阳市,荆州市",
            "湖南省:长沙市,株洲市,湘潭市,衡阳市,岳阳市", "广东省:广州市,深圳市,珠海市,佛山市,东莞市,汕头市",
            "广西壮族自治区:南宁市,柳州市,桂林市,北海市", "海南省:海口市,三亚市,儋州市",
            "四川省:成都市,绵阳市,德阳市,宜宾市,南充市,乐山市", "贵州省:贵阳市,遵义市,六盘水市,安顺市",
            "云南省:昆明市,曲靖市,大理白族自治州,丽江市", "西藏自治区:拉萨市,日喀则市,林芝市",
            "陕西省:西安市,宝鸡市,咸阳市,延安市", "甘肃省:兰州市,天水市,酒泉市,张掖市",
            "青海省:西宁市,海东市,海西蒙古族藏族自治州", "宁夏回族自治区:银川市,石嘴山市,吴忠市",
            "新疆维吾尔自治区:乌鲁木齐市,克拉玛依市,喀什地区,伊犁哈萨克自治州",
            "台湾省:台北市,高雄市,台中市", "香港特别行政区:香港", "澳门特别行政区:澳门"};

    private Context context;
    /**
     * Index i of provinces matches index i of cities, and showCities relies on that pairing.
     */
    private List<String> provinces = new ArrayList<>();
    private List<String[]> cities = new ArrayList<>();
    private onSetAddress mOnSetAddress;

    public SelectRegionUtils(Context context) {
        this.context = context;
    }

    /**
     * 加载省市数据
     */
    public void init() {
        // Clearing first lets init() run again without duplicating entries.
        provinces.clear();
        cities.clear();
        for (String region : REGIONS) {
            // Each entry has one colon: the text before it is the province, and the text after it
            // is split on commas into the city array, so an entry with three cities gives a
            // three-element array.
            String[] parts = region.split(":");
            provinces.add(parts[0]);
            cities.add(parts[1].split(","));
        }
    }

    /**
     * Lists the provinces that init() loaded; if init() was not called, the dialog has no items.
     */
    public void showPickerView() {
        new AlertDialog.Builder(context)
                .setTitle("选择省份")
                .setItems(provinces.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped province's index into both provinces and cities.
                        showCities(which);
                    }
                })
                .show();
    }

    private void showCities(final int province) {
        final String[] items = cities.get(province);
        new AlertDialog.Builder(context)
                .setTitle(provinces.get(province))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time, and with none set the choice is
                        // dropped. Choosing 浙江省 and then 杭州市 sends "浙江省 杭州市".
                        if (mOnSetAddress != null) {
                            mOnSetAddress.setPosition(provinces.get(province) + " " + items[which]);
                        }
                    }
                })
                .show();
    }

    public void setOnSetAddress(onSetAddress onSetAddress) {
        this.mOnSetAddress = onSetAddress;
    }

    public interface onSetAddress {
        void setPosition(String address);
    }
}
