/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the handler it
 * replaced. On a crash it shows a toast from a new Looper thread, passes the exception message and
 * stack trace to LogsUtil.dolog, waits three seconds, then kills the process. init must be called
 * with a Context before any crash, so the toast has a Context to use.
 */
package com.Fenralin.JibuApp.Common.Util;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
 
    /**
     * Lazily created single instance, guarded by the synchronized newInstance.
     */
    private static CrashExceptionHandler myCrashHandler;
    //默认的handler
    private Thread.UncaughtExceptionHandler mDefaultException;

    //当前的应用上下文
    private Context mContext;
 
    //单例
    public static synchronized CrashExceptionHandler newInstance() {
        if (myCrashHandler == null) {
            myCrashHandler = new CrashExceptionHandler();
        }
        return myCrashHandler;
    }

   //初始化
    public void init(Context context){
        this.mContext = context;
        //获取该类的默认handler
        mDefaultException = Thread.getDefaultUncaughtExceptionHandler();
        //把当前的handler替换成我们自定义的handler
        Thread.setDefaultUncaughtExceptionHandler(this);

    }
    //当app发生异常时会触发该方法实现处理异常
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //当我们的自定义handler处理不了的异常，就使用默认的
        if (!handleExample(e) && mDefaultException !=null){
            // Reached only for a null throwable when a previous handler exists, since
            // handleExample returns true for any non-null one.
            mDefaultException.uncaughtException(t,e);
        }else {
            try {
                // Gives the toast thread time to show its message before the process is killed.
                Thread.sleep(3000);
            }catch (Exception es){
                es.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }


    //自定义处理异常：提示用户并记录日志
    private boolean handleExample(Throwable example){
        if (example == null) return false;
        // Toast needs a thread with a Looper, so a new thread prepares and runs its own instead of
        // relying on the crashing thread.
        new Thread(() -> {
                Looper.prepare();
                Toast.makeText(mContext, "很抱歉，程序出现异常，即将退出", Toast.LENGTH_SHORT).show();
                Looper.loop();
        }).start();
        saveCrashInfoToFile(example);
        return true;
    }





    private void saveCrashInfoToFile(Throwable ex){
        // 输出字符串
        StringWriter errors = new StringWriter();
        PrintWriter pw = new PrintWriter(errors);
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();

        try {
            StringWriter error = new StringWriter();
            ex.printStackTrace(new PrintWriter(error, true));
            String stacktrace = error.toString();
            LogsUtil.dolog(ex.getMessage() + stacktrace);
        }catch (Exception IO){
            IO.printStackTrace();
        }


    }

}
