/*
 * Shows and edits the signed-in user's profile: nickname, phone number, sex and avatar. initData
 * fills the form from the MyInfo passed as the "myInfo" extra and builds a two-entry sex picker,
 * and onViewClicked routes taps to the avatar popup, the picker, saving or closing. An avatar is
 * picked by camera or album after a runtime permission request and then cropped. The crop arrives
 * in onActivityResult, which shows it and writes it to a JPEG held in avatarFile. saveUserInfo
 * posts the text fields, the token and, when present, that file as one multipart request, and on a
 * "0" code returns result 10 to the caller and finishes.
 */
package cn.vallevio.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.vallevio.R;
import cn.vallevio.api.ApiUrls;
import cn.vallevio.base.BaseActivity;
import cn.vallevio.domain.MyInfo;
import cn.vallevio.http.RequestManager;
import cn.vallevio.callback.JsonCallback;
import cn.vallevio.utils.CustomProgressDialog;
import cn.vallevio.utils.ImageOptions;
import cn.vallevio.utils.LoginSession;
import cn.vallevio.utils.PhotoPicker;
import cn.vallevio.utils.ToastUtils;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *
 * 类名描述:我的资料
 */
public class MyDataActivity extends BaseActivity {
	
    @BindView(R.id.tv_sex)//性别
    TextView tvSex;
    @BindView(R.id.rl_sex)//性别
    RelativeLayout rlSex;
    @BindView(R.id.tv_save)//保存修改
    TextView tvSave;
    @BindView(R.id.et_username)//用户昵称
    EditText etUsername;
    @BindView(R.id.et_phone)//用户手机号
    EditText etPhone;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pic)//用户头像
    ImageView pic;
    @BindView(R.id.rl_pic)//用户头像
    RelativeLayout rlPic;
    //数据相关
    private MyInfo myInfo;
    @BindView(R.id.layoutAll)
    LinearLayout layoutAll;//主布局
    //等待弹出层
    private CustomProgressDialog progressDialog;
    //屏幕宽度
    private int screenWidth;

    //弹窗
    private PopupWindow popupWindow;
    /**
     * Both popup rows are kept as fields because each row's click handler repaints the other row
     * white while highlighting itself; they are reassigned on every showAvatarPopup call.
     */
    private RelativeLayout chooseLayout;
    private RelativeLayout photoLayout;
    //用户头像
    public static final int REQUEST_CAMERA = 5000;
    /**
     * Request codes handed to PhotoPicker and matched again in onActivityResult: 5000 for the
     * camera, 5001 for the album and 5003 for the crop that follows either one.
     */
    public static final int REQUEST_ALBUM = 5001;
    public static final int REQUEST_CROP = 5003;
    /**
     * Built once in initSexPicker from sexOptions and shown each time the sex row is tapped.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView<Object> pickerView;
    //读取相机权限
    private RxPermissions rxPermissions;
    /**
     * Stays null until a crop has been written in full; saveUserInfo attaches it as "avatarFile"
     * only when set, so a save without a new photo sends the text fields alone.
     */
    private File avatarFile = null;
    
    /**
     * Picker entries; the index the picker reports is used directly to read the label back from
     * this list.
     */
    private List<Object> sexOptions;
    /**
     * Set only in saveUserInfo from the label in tvSex, just before it is sent.
     */
    private String sexValue = "";
    
    
    @Override
    protected int getLayoutId() 
    {
        return R.layout.activity_mydata;
    }

    @Override
    protected void initData() {
    	ButterKnife.bind(this);
    	// Each add inserts at index 0, so after both calls the list is ["男", "女"]: index 0 is 男
    	// and index 1 is 女, matching the codes "0" and "1" used for sex below.
    	sexOptions = new ArrayList<>();
    	sexOptions.add(0, "女");
    	sexOptions.add(0, "男");
    	progressDialog = CustomProgressDialog.show(this, false);
        screenWidth = new DisplayMetrics().widthPixels;
        // The picker is built here so it already exists when onViewClicked shows it on a tap on
        // the sex row.
        initSexPicker();
    	 rxPermissions = new RxPermissions(MyDataActivity.this);
    	 // The profile arrives as a Serializable extra; when it is null the form keeps the
    	 // layout's own defaults.
    	 myInfo = (MyInfo) getIntent().getExtras().getSerializable("myInfo");
    	 if(myInfo!=null) {
    		 ImageLoader.getInstance().displayImage(""+myInfo.getAvatar(),pic, ImageOptions.getDefaultOptions());
    		 etUsername.setText(""+myInfo.getUserName());
    		 etPhone.setText(""+myInfo.getPhonenumber());
    		// Code "1" shows 女, while "0" and any other value, null too, show 男.
    		if("0".equals(myInfo.getSex())) {
    			tvSex.setText("男");
    		}else if("1".equals(myInfo.getSex())) {
    			 tvSex.setText("女");
    		 }else {
    			 tvSex.setText("男");
    		 }
    	 }
    }
    
    @OnClick({R.id.rl_pic, R.id.rl_sex, R.id.tv_save,R.id.back})
    public void onViewClicked(View view) {
        // Only the four ids registered in @OnClick arrive here, and each case maps one row or
        // button to its action.
        switch (view.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.rl_pic:
        	showAvatarPopup();
            break;
        case R.id.rl_sex:
        	pickerView.show();
        	break;
        case R.id.tv_save:
        	saveUserInfo();
            break;
        }
    }
    //保存
    private void saveUserInfo() {
    	// The shown label is mapped back to the code the server receives: 男 becomes "0", and 女 or
    	// any other text becomes "1".
    	if(tvSex.getText().toString().trim().equals("男")) {
    		sexValue = "0";
    	}else {
    		sexValue = "1";
    	}
    	// The dialog is shown only if not already visible, and both callbacks below dismiss it, so
    	// one save shows one dialog.
    	if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    	Map<String, File> fileParams = new HashMap<String, File>();
    	if(avatarFile!=null) {
    		fileParams.put("avatarFile", avatarFile);
    	}
    	
    	// Every value is built by string concatenation, so each key is always present with a
    	// non-null value; an empty field is sent as an empty string.
    	Map<String, String> textParams = new HashMap<String, String>();
    	textParams.put("userName", ""+etUsername.getText().toString().trim());
    	textParams.put("phonenumber", ""+etPhone.getText().toString().trim());
    	textParams.put("sex", ""+sexValue);
    	textParams.put("token", ""+LoginSession.getInstance().getCurrentLoginToken());
    	// The callback runs with either the parsed JSON (onJsonResult) or an error string
    	// (onResult), and both paths dismiss the dialog first.
    	RequestManager.getInstance().postMultipart(this, ApiUrls.updateInfoUrl, textParams , fileParams , new JsonCallback() {
            @Override
            public void onJsonResult(int msgWhat, JSONObject result) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                	// Only the string "0" in "code" counts as success; any other code shows the
                	// server's "msg" text and keeps the screen open so the user can try again.
                	if(result.getString("code").equals("0"))
                	{
	                	ToastUtils.showShort(MyDataActivity.this, "修改成功");
	                	Intent backIntent = new Intent();  
	                    backIntent.putExtra("result", "0");  
	                    // The caller receives result code 10 with "result" = "0" rather than
	                    // RESULT_OK, so it has to check for 10.
	                    MyDataActivity.this.setResult(10, backIntent);  
	                    MyDataActivity.this.finish();
                	}
                	else
                	{
                		ToastUtils.showShort(MyDataActivity.this, result.getString("msg"));
                	}
                }catch (Exception e) {
					e.printStackTrace();
				}
            }

            @Override
            public void onResult(int msgWhat, String errorStr) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                	ToastUtils.showShort(MyDataActivity.this,"数据异常");
				}catch (Exception e) {
					e.printStackTrace();
				}
            }
        });
    }
    
  //初始化性别
    private void initSexPicker()
    {
    	//选项选择器
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() 
        {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) 
			{
					// options1 is the wheel index, 0 or 1 here, so the label shown is exactly one
					// of the two sexOptions strings that saveUserInfo maps back to a code.
					String text = (String) sexOptions.get(options1);
	                tvSex.setText(text);
			}
        }).setTitleColor(getResources().getColor(R.color.c_238E39))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.c_238E39))//确定取消按钮文字颜色
                .setContentTextSize(13)//滚轮文字大小
                .setTitleSize(20)
                .setLineSpacingMultiplier(1.2f)//设置间距倍数,越大间距越大
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)//线颜色
                .build();
        
        // Only the first wheel gets data, so options2 and options3 in the listener carry nothing
        // of use.
        pickerView.setPicker(sexOptions);

    }

    
	//头像弹窗
    @SuppressWarnings("deprecation")
	private void showAvatarPopup()
    {
        // The popup layout is inflated fresh on each call, so the row listeners and highlight
        // state start over every time the avatar row is tapped.
        final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_showavator, null);
        //布局
        chooseLayout = view.findViewById(R.id.layout_choose);
        photoLayout = view.findViewById(R.id.layout_photo);
        RelativeLayout cancelLayout = view.findViewById(R.id.layout_dis);

        //点击弹窗以外范围关闭弹窗
        cancelLayout.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v)
            {
                //取消
                popupWindow.dismiss();
            }
        });

        //相机
        photoLayout.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("CheckResult")
			@Override
            public void onClick(View v)
            {
                // Tapping a row highlights it and turns the other row white, giving feedback
                // before the permission dialog or camera opens.
                chooseLayout.setBackgroundColor(getResources().getColor(R.color.white));
                photoLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_bg_press));

                // requestEachCombined merges both permissions into one Permission. It is granted
                // only when both are granted, carries the rationale flag when at least one was
                // denied but may be asked again, and otherwise means the user blocked it so only
                // system settings can restore it. The popup is dismissed right after subscribing,
                // whatever the outcome.
                rxPermissions
                        .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Permission>()
                        {
                            @Override
                            public void accept(Permission permission) throws Exception
                            {
                                if (permission.granted)
                                {
                                    //允许
                                    PhotoPicker.openCamera(MyDataActivity.this, REQUEST_CAMERA);
                                }
                                else if (permission.shouldShowRequestPermissionRationale)
                                {
                                    //拒绝
                                    ToastUtils.showShort(MyDataActivity.this, "权限被拒绝，摄像头无法打开");
                                }
                                else
                                {
                                    //禁止
                                    ToastUtils.showShort(MyDataActivity.this, "权限被拒绝，需打开系统设置界面手动给予权限");
                                }
                            }
                        });
                //关闭弹窗
                popupWindow.dismiss();
            }
        });

        //相册
        chooseLayout.setOnClickListener(new View.OnClickListener()
        {
			@Override
            public void onClick(View v)
            {
                photoLayout.setBackgroundColor(getResources().getColor(R.color.white));
                chooseLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_bg_press));

                // The album needs storage access only, so a single permission is requested and
                // handled with the same three outcomes as the camera row.
                rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>()
                        {
                            @Override
                            public void accept(Permission permission) throws Exception
                            {
                                if (permission.granted)
                                {
                                    //允许
                                    PhotoPicker.openAlbum(MyDataActivity.this, REQUEST_ALBUM);
                                }
                                else if (permission.shouldShowRequestPermissionRationale)
                                {
                                    //拒绝
                                    ToastUtils.showShort(MyDataActivity.this, "权限被拒绝，相册无法打开");
                                }
                                else
                                {
                                    //禁止
                                    ToastUtils.showShort(MyDataActivity.this, "权限被拒绝，需打开系统设置界面手动给予权限");
                                }
                            }
                        });
                //关闭弹窗
                popupWindow.dismiss();
            }
        });


        //相关属性设置
        popupWindow = new PopupWindow(view, screenWidth,  600);
        //可以消失
        popupWindow.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // ACTION_OUTSIDE is delivered because the window is made outside-touchable below;
                // such a touch is consumed and closes the popup.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // On Lollipop and later the hidden mLayoutInScreen flag is set by reflection so the popup
        // is laid out against the whole screen; if the field is absent or inaccessible the error
        // is printed and the popup shows with default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            try
            {
                Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(true);
                field.set(popupWindow, true);
            }
            catch (NoSuchFieldException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }
        //设置弹出窗体需要软键盘，画面向上移动，防止和软键盘重叠
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // These calls replace the size given to the constructor, so the popup spans the full width
        // and is only as tall as its content.
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // PopupWindow handles outside touches and back presses through its background, so an empty
        // BitmapDrawable is set to let those dismissals work.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored to the root layout with bottom gravity and zero offsets, so the popup sits at
        // the bottom edge of the window.
        popupWindow.showAtLocation(layoutAll, Gravity.BOTTOM,0, 0);
    }

    /**
     * Returns true only for the MEDIA_MOUNTED state; a read-only mount, a removed card or any
     * other state gives false.
     */
    public static boolean isExternalStorageMounted()
    {
        String status = Environment.getExternalStorageState();

        if (status.equals(Environment.MEDIA_MOUNTED))
        {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled camera, album or crop screen, is ignored and
        // the current avatar stays as it was.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                // The camera case crops the Uri kept in PhotoPicker.cameraUri instead of reading
                // data, while the album case takes the chosen image's Uri from data.getData().
                case REQUEST_CAMERA: //拍照
                    //裁剪
                    PhotoPicker.cropImage(this, PhotoPicker.cameraUri, REQUEST_CROP);
                    break;
                case REQUEST_ALBUM: //相册
                    //裁剪
                    PhotoPicker.cropImage(this, data.getData(), REQUEST_CROP);
                    break;

                case REQUEST_CROP: //裁剪照片
                    // The cropped image is decoded and shown, then re-encoded as JPEG at quality
                    // 90 into a new file in the external storage root, named by the current time
                    // in milliseconds. Each crop makes a new file, and avatarFile points at the
                    // latest one that was written whole. A crop that cannot be decoded is ignored.
                    String path = PhotoPicker.getPathFromUri(MyDataActivity.this, PhotoPicker.cropUri);

                    // The file read here is resolved from PhotoPicker.cropUri, not from the
                    // returned Intent.
                    try
                    {
                        FileInputStream cropped = new FileInputStream(path);
                        Bitmap bitmap = BitmapFactory.decodeStream(cropped);
                        // The input stream is closed before the null check, so a failed decode
                        // does not leave it open.
                        cropped.close();
                        if (bitmap == null) {
                            break;
                        }
                        pic.setImageBitmap(bitmap);
                        // Example: a crop saved at 1234567890123 ms becomes 1234567890123.jpg in
                        // the external storage root.
                        File file = new File(Environment.getExternalStorageDirectory(),System.currentTimeMillis()+".jpg");
                        FileOutputStream image = new FileOutputStream(file);
                        boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, image);
                        image.flush();
                        image.close();
                        // A failed compress leaves the partial file on disk while avatarFile keeps
                        // its earlier value, which may still be null.
                        if (written) {
                            avatarFile = file;
                        }
                    }
                    catch (FileNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
