/*
 * Shows one location on an AMap 2D map, centred and marked at the lat and longit extras with the
 * distict extra as its label. The user can hand the same point to an external map app. initArgs
 * stores the coordinates as strings, initView sizes the map, moves the camera and adds the marker,
 * and the ll_gold click opens a picker whose choice goes to MapUtils. The MapView needs the
 * activity's lifecycle calls, which the overrides below pass on to it.
 */
package com.garvorix.siyang.activity.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.interfaces.MapCameraMessage;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ralnoren.mylibrary.utils.MeasureUtil;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.utils.MapUtils;
import com.garvorix.siyang.view.popup.TextPopup2;
import com.garvorix.suining.R;

public class LocMapActivity extends BaseActivity {

  @Bind(R.id.switch_camera)
  ConstraintLayout til_cl;

  @Bind(R.id.dialog_sure_btn)
  TextView dist_tv;

  @Bind(R.id.loc_pro_pho_iv)
  MapView  map_v;

  @Bind(R.id.bom_cl)
  ConstraintLayout bom_cl;
  private String  district;
  private String  lat;
  private String longit;
  @Override
  protected void initArgs(Intent intent) {
    district=intent.getStringExtra("distict");
    // A missing extra defaults to 0, stored as "0.0"; the string is parsed back in initView and
    // passed as text to MapUtils.
    lat = String.valueOf(intent.getDoubleExtra("lat",0));
    longit = String.valueOf(intent.getDoubleExtra("longit",0));

  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_loc_map);
    ButterKnife.bind(this);
    dist_tv.setText(district);
    // Must run before getMap and the other map calls below, with the same saved state the activity
    // received.
    map_v.onCreate(savedInstanceState);// 此方法必须重写
    initMapHigh();
    AMap aMap=map_v.getMap();
    aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
    //设置中心点和缩放比例
    LatLng latLng = new LatLng(Double.valueOf(lat),Double.valueOf(longit));
    CameraUpdate update=CameraUpdateFactory.newLatLngZoom(latLng, 19);

    // Sets the update's delegate type to a centre change before moveCamera applies it.
    update.getCameraUpdateFactoryDelegate().nowType = MapCameraMessage.Type.changeCenter;
    aMap.moveCamera(update);
    aMap.addMarker(new MarkerOptions().position(latLng).title(district)
            .snippet(""));

    aMap.getUiSettings().setZoomPosition((int) aMap.getMaxZoomLevel());

  }

  /**
   * Sets the map height to the screen height minus the two dimension resources and the status bar
   * height. For example, a 1920 px screen with dimensions of 118 and 220 px and a 60 px status bar
   * gives 1920 − 118 − 220 − 60 = 1522 px. The cast requires the map's parent to be a
   * ConstraintLayout.
   */
  public void initMapHigh(){
    ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams)map_v.getLayoutParams();
    int mapHeight=getScrnHeight()-getResources().getDimensionPixelSize(R.dimen.y118)-getResources().getDimensionPixelSize(R.dimen.y220)- MeasureUtil.getStatusBarHeight(this);
    layoutParams.height=mapHeight;
    map_v.setLayoutParams(layoutParams);
  }

  @Override
  protected void initData() {

  }


  @OnClick({R.id.back, R.id.ll_gold})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        this.finish();
        break;
      case R.id.ll_gold:
        showMap();
        break;
    }
  }

  /**
   * Positions 0, 1 and 2 match the three names in mapNames in order; any other position only
   * dismisses the popup.
   */
  public void showMap(){
    String []   mapNames = new String[]{"高德地图","百度地图","腾讯地图"};

      TextPopup2 textPopup = new TextPopup2(LocMapActivity.this, new TextPopup2.LiveCommentSendClick() {
        @Override
        public void onSendClick(TextPopup2 popup, View view, int position) {
          popup.dismiss();
          switch (position) {
            case 0:
              MapUtils.goToGaodeMap(LocMapActivity.this,lat,longit,district);
              break;
            case 1:
              MapUtils.goToBaiduMap(LocMapActivity.this,lat,longit,district);
              break;
            case 2:
              MapUtils.goToTencentMap(LocMapActivity.this,lat,longit,district);
              break;

          }
        }
      }, mapNames);
      textPopup.showReveal();

  }

  @Override
  protected void onResume() {
    super.onResume();
    // The map resumes drawing after the activity's own resume has run.
    map_v.onResume();
  }

  //在activity执行onPause时执行map_v.onPause()，暂停地图的绘制
  @Override
  public void onPause() {
    super.onPause();
    map_v.onPause();

  }

  //在activity执行onDestroy时执行map_v.onDestroy()，销毁地图
  @Override
  protected void onDestroy() {
    super.onDestroy();
    map_v.onDestroy();
  }

  //在activity执行onSaveInstanceState时执行map_v.onSaveInstanceState(outState)，保存地图当前的状态
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    map_v.onSaveInstanceState(outState);
  }

}
