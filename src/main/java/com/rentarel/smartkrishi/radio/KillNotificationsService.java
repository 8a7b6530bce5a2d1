/*
 * Service that cancels the notification with id notificationId when it is created. When started,
 * it returns START_STICKY, which asks the system to recreate it after it is killed. Binding
 * returns a LocalBinder that exposes the service instance.
 */
package com.rentarel.smartkrishi.radio;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KillNotificationsService extends Service{

    /**
     * Public and static, so other code can change which id is cancelled; it is read only in
     * onCreate.
     */
    public static int notificationId = 1;

    private final IBinder binder = new LocalBinder(this);;
    private NotificationManager notificationManager;

    public KillNotificationsService(){

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand( Intent intent, int flags, int startId ) {
        return START_STICKY;
    }

    @Override
    public void onCreate(){

        // Get the service
        notificationManager = (NotificationManager) getSystemService( NOTIFICATION_SERVICE );

        try{
            // Any exception from cancel is caught and ignored, so onCreate still returns normally.
            notificationManager.cancel( notificationId );
        }catch(Exception e){
        }

    }

    public class LocalBinder extends Binder {
        public final Service service;
        public LocalBinder(Service service) {
            this.service = service;
        }
    }
}
