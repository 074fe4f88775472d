package com.miberia.dingdong.module_common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ProvinceData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ProvinceData.RootBean.ProvinceBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ProvinceData.RootBean.ProvinceBean.CityBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ProvinceData.RootBean.ProvinceBean.CityBean.DistrictBean;
import com.miberia.dingdong.module_common.utils.DisplayUtil;
import com.miberia.dingdong.module_common.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker over the asset province_data.json, shown as three wheels.
 * It opens at the indexes saved in the prefs provinceindex, cityindex and districtindex, and saves
 * the picked ones there on confirm. Confirm reports the joined names and the area id: the
 * district's id, or the city's when the city has no districts (the province's when it has no
 * cities). Built in code, so it needs no layout resource.
 */
public class AreaSelectorDialog extends AlertDialog {

    private onConfirmDialogListener lsn;

    private List<ProvinceBean> provinces = new ArrayList<>();
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;

    public AreaSelectorDialog(Context context) {
        super(context);
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        provinces = loadProvinces(context);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DisplayUtil.dp2px(context, 8));
        root.setBackground(bg);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        districtPicker = new NumberPicker(context);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setBackgroundColor(Color.TRANSPARENT);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setBackgroundColor(Color.TRANSPARENT);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(0, 0);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showDistricts(0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lsn != null) {
                    lsn.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                confirm();
            }
        });

        List<String> names = new ArrayList<>();
        for (ProvinceBean p : provinces) {
            names.add(p.getName());
        }
        setValues(provincePicker, names);
        if (provinces.isEmpty()) {
            return;
        }
        int p = BaseApplication.spUtil.getIntPreferenceByParamName(context, "provinceindex");
        provincePicker.setValue(inRange(p, provinces.size()));
        showCities(BaseApplication.spUtil.getIntPreferenceByParamName(context, "cityindex"),
                BaseApplication.spUtil.getIntPreferenceByParamName(context, "districtindex"));
    }

    private void confirm() {
        if (provinces.isEmpty()) {
            if (lsn != null) {
                lsn.onConfirm("", "");
            }
            return;
        }
        int p = provincePicker.getValue();
        ProvinceBean province = provinces.get(p);
        String address = province.getName();
        int id = province.getId();
        int c = 0;
        int d = 0;
        List<CityBean> cities = province.getCity();
        if (cities != null && !cities.isEmpty()) {
            c = cityPicker.getValue();
            CityBean city = cities.get(c);
            address += city.getName();
            id = city.getId();
            List<DistrictBean> districts = city.getDistrict();
            if (districts != null && !districts.isEmpty()) {
                d = districtPicker.getValue();
                address += districts.get(d).getName();
                id = districts.get(d).getId();
            }
        }
        BaseApplication.spUtil.setIntPreference(getContext(), "provinceindex", p);
        BaseApplication.spUtil.setIntPreference(getContext(), "cityindex", c);
        BaseApplication.spUtil.setIntPreference(getContext(), "districtindex", d);
        if (lsn != null) {
            lsn.onConfirm(address, String.valueOf(id));
        }
    }

    private void showCities(int cityIndex, int districtIndex) {
        List<CityBean> cities = provinces.get(provincePicker.getValue()).getCity();
        List<String> names = new ArrayList<>();
        if (cities != null) {
            for (CityBean c : cities) {
                names.add(c.getName());
            }
        }
        setValues(cityPicker, names);
        if (!names.isEmpty()) {
            cityPicker.setValue(inRange(cityIndex, names.size()));
        }
        showDistricts(districtIndex);
    }

    private void showDistricts(int districtIndex) {
        List<CityBean> cities = provinces.get(provincePicker.getValue()).getCity();
        List<String> names = new ArrayList<>();
        if (cities != null && !cities.isEmpty()) {
            List<DistrictBean> districts = cities.get(cityPicker.getValue()).getDistrict();
            if (districts != null) {
                for (DistrictBean d : districts) {
                    names.add(d.getName());
                }
            }
        }
        setValues(districtPicker, names);
        if (!names.isEmpty()) {
            districtPicker.setValue(inRange(districtIndex, names.size()));
        }
    }

    /**
     * Shows the names on the wheel, or hides the wheel when there are none.
     */
    private static void setValues(NumberPicker picker, List<String> names) {
        picker.setDisplayedValues(null);
        if (names.isEmpty()) {
            picker.setVisibility(View.INVISIBLE);
            return;
        }
        picker.setVisibility(View.VISIBLE);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(0);
    }

    private static int inRange(int index, int size) {
        return index >= 0 && index < size ? index : 0;
    }

    private static List<ProvinceBean> loadProvinces(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open("province_data.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            ProvinceData data = JSON.parseObject(out.toString("UTF-8"), ProvinceData.class);
            if (data != null && data.getRoot() != null && data.getRoot().getProvince() != null) {
                return data.getRoot().getProvince();
            }
        } catch (IOException e) {
            LogUtil.e("AreaSelectorDialog", "province_data.json", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
        }
        return new ArrayList<>();
    }

    public interface onConfirmDialogListener {
        /**
         * @param address province, city and district names joined
         * @param id      the most specific area id picked
         */
        void onConfirm(String address, String id);

        void onCancel();
    }
}
