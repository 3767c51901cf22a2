package com.garvorix.siyang.base;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.home.GoodsImgDtlActivity;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.utils.UPic;
import com.garvorix.suining.R;
import com.lzy.imagepicker.bean.ImageItem;
import com.ralnoren.mylibrary.utils.FileUtil;
import com.ralnoren.mylibrary.utils.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A screen that takes a photo or picks pictures through the system's camera and gallery screens:
 * the taken photo's file lands in {@link #imagePath}, the picked ones in {@link #images}, each
 * reported through the {@link OnPhoListener}.
 */
public abstract class PhoBaseActivity extends BaseActivity {
    private static final int REQUEST_TAKE = 3101;
    private static final int REQUEST_PICK = 3102;
    private static final int REQUEST_PERMISSION = 3103;

    /** The photo in hand: the one taken, or the one a subclass chose. */
    protected String imagePath;
    /** The pictures picked from the gallery last, copied into {@link UPic}'s folder. */
    protected ArrayList<ImageItem> images = new ArrayList<>();

    /** What an upload is for, sent as its type: "icoImg" makes the picture the signed-in user's avatar. */
    protected String upType = "";

    private OnPhoListener onPhoListener;
    private int maxPick = 1;

    /** What happens with the photos. */
    public interface OnPhoListener {
        /** A photo was taken; its file is in imagePath. */
        void onTakeFin();

        /** Pictures were picked; they are in images. */
        void onWallSelFin();

        /** The photo in imagePath is uploaded. */
        void onUpFin();

        void onSave();
    }

    /** Sets the listener and how many pictures one gallery pick may bring. */
    public void setOnPhoListener(OnPhoListener listener, int maxPick) {
        this.onPhoListener = listener;
        this.maxPick = maxPick;
    }

    /**
     * Puts each photo taken or picture picked (maxPick at a time) into the list, before its last cell (the add cell).
     * A cell's cancel_iv removes it, the add cell offers the camera or the gallery, a picture opens in the viewer.
     * onUp (may be null) runs when upPhoImg has uploaded imagePath.
     */
    protected void pickInto(final BaseQuickAdapter<String> adapter, int maxPick, final Runnable onUp) {
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                if (view.getId() == R.id.cancel_iv) {
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                } else if (position == adapter.getData().size() - 1) {
                    showPhoGroup2();
                } else {
                    GoodsImgDtlActivity.start(PhoBaseActivity.this, adapter.getData().subList(0, adapter.getData().size() - 1), position);
                }
            }
        });
        setOnPhoListener(new OnPhoListener() {
            @Override
            public void onTakeFin() {
                add(imagePath);
            }

            @Override
            public void onWallSelFin() {
                for (ImageItem item : images) {
                    add(item.path);
                }
            }

            @Override
            public void onUpFin() {
                if (onUp != null) {
                    onUp.run();
                }
            }

            @Override
            public void onSave() {
            }

            private void add(String path) {
                adapter.getData().add(adapter.getData().size() - 1, path);
                adapter.notifyDataSetChanged();
            }
        }, maxPick);
    }

    /** Asks for the camera and storage permissions. */
    public void reqPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    /** Offers the camera or the gallery. */
    public void showPhoGroup2() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE);
                        } else {
                            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                            pick.setType("image/*");
                            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxPick > 1);
                            startActivityForResult(pick, REQUEST_PICK);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Uploads the photo in imagePath (its bytes as base64 in the field file, with upType as type):
     * once the server keeps it, imagePath is the address it is served at and the listener hears onUpFin.
     */
    public void upPhoImg() {
        Map<String, Object> map = new HashMap<>();
        try (InputStream in = new FileInputStream(imagePath)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            FileUtil.copy(in, bytes);
            map.put("file", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            ToastShow("图片上传失败");
            return;
        }
        map.put("type", upType);
        HttpUtils.okPost(this, Constants.URL_file_upload, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (!vo.getRes_hd().getRes_code().equals("1")) {
                    ToastShow(vo.getRes_hd().getMsg());
                    return;
                }
                imagePath = (String) vo.getRes_bd();
                if (onPhoListener != null) {
                    onPhoListener.onUpFin();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastShow("图片上传失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == REQUEST_TAKE) {
                Bitmap photo = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (photo == null) {
                    return;
                }
                File file = newFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                imagePath = file.getAbsolutePath();
                if (onPhoListener != null) {
                    onPhoListener.onTakeFin();
                }
            } else if (requestCode == REQUEST_PICK) {
                images.clear();
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount() && i < maxPick; i++) {
                        images.add(copyIn(data.getClipData().getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    images.add(copyIn(data.getData()));
                }
                if (onPhoListener != null) {
                    onPhoListener.onWallSelFin();
                }
            }
        } catch (IOException e) {
            ToastShow("图片读取失败");
        }
    }

    private File newFile() {
        File dir = new File(UPic.FILE_PATH_WITHOUT_NAME);
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + images.size() + ".png");
    }

    private ImageItem copyIn(Uri uri) throws IOException {
        File file = newFile();
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            FileUtil.copy(in, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        return item;
    }
}
