/*
 * Runs a shake-for-a-prize screen. `onCreate` calls `isTickey`, and only a positive answer
 * registers the accelerometer listener and loads the winning record into the auto-scrolling list.
 * A hard shake makes `onSensorChanged` start a worker thread, which posts three messages half a
 * second apart to `MyHandler` on the main thread. `MyHandler` vibrates, plays the sound, slides
 * the top and bottom layouts apart, asks `getPrize` for the prize, and then slides the layouts
 * back. `isShake` is set by the sensor callback and cleared by the last message, so only one
 * sequence runs at a time.
 */
package com.raltenex.fq.activity;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raltenex.fq.MainActivity;
import com.raltenex.fq.R;
import com.raltenex.fq.adapter.home.AutoPollAdapter;
import com.raltenex.fq.bean.home.RecordBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.AutoPollRecyclerView;
import com.raltenex.fq.utils.MyActivityCollector;
import com.raltenex.fq.utils.ToastUtil;
import com.raltenex.fq.utils.UserInfo;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedBagActivity extends AppCompatActivity implements SensorEventListener {
    /**
     * Stays null until `isTickey` gets a positive answer, so before that `onPause` and `onResume`
     * leave the sensor alone.
     */
    private SensorManager mSensorManager;
    // 通过SensorManager获取相应的Sensor
    private Sensor mAccelerometerSensor;

    /**
     * The three codes the shake thread posts in this order, about 500 ms apart.
     * `MyHandler.handleMessage` switches on them.
     */
    private static final int START_SHAKE = 1;        // 开始震动
    private static final int AGAIN_SHAKE = 2;        // 再次震动
    private static final int END_SHAKE = 3;            // 结束震动
    private MyHandler mHandler;                        // 因为需要处理UI问题，推荐采用本方法为弱引用
    private SoundPool mSoundPool;                    // 声音池
    private int mWeiChatAudio;                        // 微信语音
    private Vibrator mVibrator;                        // 震动器


    @Bind(R.id.main_linear_top)
    LinearLayout mTopLayout;
    @Bind(R.id.main_linear_bottom)
    LinearLayout mBottomLayout;
    @Bind(R.id.rll)
    RelativeLayout mRl1;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.number)
    TextView number;
    @Bind(R.id.recyclerview)
    AutoPollRecyclerView recyclerview;

    /**
     * Holds the dialog shown last; both `showPrizeDialog` and `showUpgradeDialog` overwrite it.
     * The prize dialog's click dismisses whatever this field holds at the moment of the tap.
     */
    Dialog mDialog;
    /**
     * Filled by `winningRecord`; `resultBean` is the list it hands to `AutoPollAdapter`.
     */
    RecordBean recordBean;
    List<RecordBean.ResultBean> resultBean;

    /**
     * Touched only on the main thread: the sensor callback sets it, and the `END_SHAKE` message
     * clears it about one second later.
     */
    private boolean isShake = false; // 是否在震动中

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bag);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);

        // Runs before `isTickey`, which is the first use of `RetrofitServer.requestSerives` on
        // this screen.
        RetrofitServer.initRetrofit();
        // The request is asynchronous, so the sensor listener and the record list appear only once
        // its answer arrives.
        isTickey();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Created on the main thread, so its messages are handled there even when the shake thread
        // posts them.
        mHandler = new MyHandler(this);
        // Plays one stream at a time on the system volume. `load` returns the sound id that
        // `MyHandler` plays on `START_SHAKE`.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        mWeiChatAudio = mSoundPool.load(this, R.raw.weichat_audio, 1);
        mVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
    }

    /**
     * Asks the server for the prize. On status 1 the amount goes into the dialog and the number
     * field, and the listener is removed for good (onResume no longer registers it) so later
     * shakes send no more requests. Any other status shows the server message. Failures and
     * parse errors show nothing.
     */
    private void getPrize() {
        Call<ResponseBody> call = RetrofitServer.requestSerives.getPrize(UserInfo.getUserId(RedBagActivity.this));
        call.enqueue(new Callback<ResponseBody>() {

            //请求成功时回调
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("status") == 1) {
                        showPrizeDialog(obj.getJSONObject("result").getString("give_integral"));
                        // This is the same panel switch that `winningRecord` makes for a user
                        // whose record already has a prize.
                        ll1.setVisibility(View.GONE);
                        ll2.setVisibility(View.VISIBLE);
                        number.setText(obj.getJSONObject("result").getString("give_integral"));
                        if (mSensorManager != null) {
                            mSensorManager.unregisterListener(RedBagActivity.this);
                        }
                        mAccelerometerSensor = null;
                    } else {
                        ToastUtil.showToast(RedBagActivity.this, obj.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //请求失败时回调
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
            }
        });
    }

    /**
     * Shows `msgs`, the amount from `getPrize`, in a dialog that a touch outside does not close.
     * Tapping the item view calls `dismiss` on `mDialog`.
     */
    private void showPrizeDialog(String msgs) {
        mDialog = new Dialog(RedBagActivity.this, R.style.mydialog);
        mDialog.setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(RedBagActivity.this).inflate(R.layout.layout_dialog6, null);
        RelativeLayout item = dialogView.findViewById(R.id.item);
        TextView msg = dialogView.findViewById(R.id.tv_msg);


        mDialog.setContentView(dialogView);
        msg.setText(msgs);

        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }

    /**
     * Loads the user's record. With status 1, a non-zero `jiang` switches to the prize panel and
     * shows that number; for example, 5 shows "5", while 0 leaves `ll1` in place. Any other status
     * shows the server message, and failures or parse errors only print.
     */
    private void winningRecord() {
        Call<ResponseBody> call = RetrofitServer.requestSerives.getWinningRecord(UserInfo.getUserId(RedBagActivity.this));
        call.enqueue(new Callback<ResponseBody>() {

            //请求成功时回调
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();

                    // Gson maps the whole body onto `RecordBean`, and the status, `jiang`, result
                    // list and message are all read from it.
                    recordBean = new Gson().fromJson(s, RecordBean.class);

                    if (recordBean.getStatus() == 1) {
                        if (recordBean.getJiang() != 0) {
                            ll1.setVisibility(View.GONE);
                            ll2.setVisibility(View.VISIBLE);
                            number.setText(recordBean.getJiang() + "");

                        }
                        resultBean = recordBean.getResult();
                        // With a null or empty list no adapter is set, so `onResume` skips
                        // restarting the list because `getAdapter` returns null.
                        if (resultBean != null && resultBean.size() > 0) {


                            AutoPollAdapter autoPollAdapter = new AutoPollAdapter(RedBagActivity.this, resultBean);
                            recyclerview.setLayoutManager(new LinearLayoutManager(RedBagActivity.this, LinearLayoutManager.VERTICAL, false));
                            recyclerview.setAdapter(autoPollAdapter);
                            recyclerview.start();
                        }

                    } else {
                        ToastUtil.showToast(RedBagActivity.this, recordBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //请求失败时回调
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
            }
        });
    }

    /**
     * Shown when `isTickey` rules out shaking. Only the deposit view has a click handler: it opens
     * `MainActivity` with `select` set to 2, without dismissing the dialog or finishing this
     * screen.
     */
    private void showUpgradeDialog() {

        mDialog = new Dialog(RedBagActivity.this, R.style.mydialog);
        mDialog.setCanceledOnTouchOutside(false);

        View dialogView = LayoutInflater.from(RedBagActivity.this).inflate(R.layout.layout_dialog1, null);
        TextView deposit = dialogView.findViewById(R.id.tv_deposit);
        TextView msg = dialogView.findViewById(R.id.tv_msg);
        msg.setVisibility(View.VISIBLE);

        mDialog.setContentView(dialogView);

        deposit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RedBagActivity.this, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("select", 2);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mDialog.show();
    }

    /**
     * Gate for shaking. Status 1 with result 1 and a non-zero level registers the listener and
     * loads the record. Status 1 otherwise shows the upgrade dialog, and any other status shows the server
     * message.
     */
    private void isTickey() {
        Call<ResponseBody> call = RetrofitServer.requestSerives.IsTicket(UserInfo.getUserId(RedBagActivity.this));
        call.enqueue(new Callback<ResponseBody>() {

            //请求成功时回调
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("status") == 1) {

                        // Both conditions must hold. For example, result 1 with level 0 still ends
                        // in `showUpgradeDialog`.
                        if (obj.getInt("result") == 1 && UserInfo.getLevel(RedBagActivity.this) != 0) {
                            // This is the only place the sensor manager is fetched, so users who
                            // cannot shake never get one.
                            mSensorManager = (SensorManager) getSystemService(Service.SENSOR_SERVICE);
                            if (mSensorManager != null) {
                                // 通过SensorManager获取相应的Sensor
                                mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                                // On a device without an accelerometer nothing is registered, yet
                                // `winningRecord` still loads the list below.
                                if (mAccelerometerSensor != null) {
                                    // 注册Sensor的监听
                                    mSensorManager.registerListener(RedBagActivity.this,
                                            mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);

                                }
                            }
                            winningRecord();
                        } else {
                            showUpgradeDialog();
                        }

                    } else {
                        ToastUtil.showToast(RedBagActivity.this, obj.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //请求失败时回调
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
            }
        });
    }


    @Override
    protected void onPause() {
        // onResume registers the listener again and restarts the list.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        recyclerview.stop();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only once isTickey has registered the listener, and until a prize removes it.
        if (mSensorManager != null && mAccelerometerSensor != null) {
            mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
        }
        if (recyclerview.getAdapter() != null) {
            recyclerview.start();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views. `MyHandler` checks `mRl1` for this, and a network
        // callback that arrives later throws inside its try block, where the exception is only
        // printed.
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        // values[0]:X轴，values[1]：Y轴，values[2]：Z轴
        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // A phone lying still reads about 9.8 on one axis from gravity, which is below 17, so
            // only a hard shake passes on any axis. While `isShake` is true, further readings are
            // ignored.
            if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17
                    || Math.abs(values[2]) > 17)
                    && !isShake) {
                isShake = true;
                // The thread only sleeps and posts; all UI work happens in `MyHandler`.
                // `START_SHAKE` goes out at 0 ms, `AGAIN_SHAKE` at about 500 ms and `END_SHAKE` at
                // about 1000 ms.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            mHandler.obtainMessage(START_SHAKE).sendToTarget();
                            Thread.sleep(500);
                            mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                            Thread.sleep(500);
                            mHandler.obtainMessage(END_SHAKE).sendToTarget();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Required by `SensorEventListener`; changes in accuracy are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Moves `mTopLayout` and `mBottomLayout` by half their own heights over 200 ms. With `false`,
     * the top moves up and the bottom moves down from their places; with `true`, both return from
     * there. For example, with `false` a 400 px tall top layout ends 200 px higher. `setFillAfter`
     * keeps the end position after the animation finishes.
     */
    private void startAnimation(boolean open) {
        float topFrom, topTo, bottomFrom, bottomTo;
        if (open) {
            topFrom = -0.5f;
            topTo = 0.00f;
            bottomFrom = 0.5f;
            bottomTo = 0.00f;
        } else {
            topFrom = 0.00f;
            topTo = -0.5f;
            bottomFrom = 0.00f;
            bottomTo = 0.5f;
        }

        TranslateAnimation topAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, topFrom,
                Animation.RELATIVE_TO_SELF, topTo);
        topAnimation.setDuration(200);
        topAnimation.setFillAfter(true);

        TranslateAnimation bottomAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, bottomFrom,
                Animation.RELATIVE_TO_SELF, bottomTo);
        bottomAnimation.setDuration(200);
        bottomAnimation.setFillAfter(true);
        // Only the returning slide hides `mRl1`, the view that `START_SHAKE` made visible before
        // the layouts slid apart.
        if (open) {
            bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRl1.setVisibility(View.GONE);
                }
            });
        }

        mTopLayout.startAnimation(topAnimation);
        mBottomLayout.startAnimation(bottomAnimation);

    }

    /**
     * Drives the shake sequence on the main looper, acting on the activity it captured at
     * construction.
     */
    private class MyHandler extends Handler {
        private WeakReference<RedBagActivity> mReference;
        private RedBagActivity mActivity;

        public MyHandler(RedBagActivity activity) {
            mReference = new WeakReference<>(activity);
            if (mReference != null) {
                // `mActivity` is read once here, and the `WeakReference` is not consulted again.
                mActivity = mReference.get();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.mRl1 == null) return; // the screen was closed before the shake ended
            switch (msg.what) {
                case START_SHAKE:                            // 开始震动
                    mActivity.mVibrator.vibrate(300);
                    mActivity.mSoundPool.play(mActivity.mWeiChatAudio, 1, 1, 0, 0,
                            1);

                    mActivity.mRl1.setVisibility(View.VISIBLE);
                    mActivity.startAnimation(false);
                    // Called on the enclosing activity, once per shake sequence, on the first
                    // message only.
                    getPrize();

                    break;
                case AGAIN_SHAKE:                            // 再次震动手机
                    mActivity.mVibrator.vibrate(300);

                    break;
                case END_SHAKE:                                // 结束震动
                    // Clearing `isShake` about one second after the shake began lets the next hard
                    // shake start a new sequence.
                    mActivity.isShake = false;
                    // Slides the layouts back; the end of the bottom animation hides `mRl1`.
                    mActivity.startAnimation(true);
                    break;
                default:
                    break;
            }
        }
    }
}
