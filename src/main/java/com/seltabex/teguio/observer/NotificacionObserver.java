/*
 * Handles notification messages from the socket. An informative message is parsed into a
 * Notificacion, stored, shown as an Android notification and confirmed back to the server. An
 * update-flag message marks the listed stored notifications as sent. Picture types may wait on an
 * asynchronous image download before showing. NotificationBuilder's static id is set from the
 * notification code before each post, so a later post with the same code replaces the earlier one.
 * Exceptions are printed and swallowed.
 */
package com.seltabex.teguio.observer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dao.NotificacionDAO;
import com.seltabex.teguio.dso.NotificacionUsuarioDSO;
import com.seltabex.teguio.entities.Notificacion;
import com.seltabex.teguio.enums.IDUTILS;
import com.seltabex.teguio.enums.INDICES;
import com.seltabex.teguio.interfaces.IObserver;
import com.seltabex.teguio.notification.NotificationBuilder;
import com.seltabex.teguio.utils.Utils;
import com.pelrino.librarysockethelper.websocket.entities.DataWs;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class NotificacionObserver implements IObserver {
    @Override
    public void update(DataWs dataWs, Context context) {
        try{
            if(isTipoNotificacion(dataWs))
            {
                if(isNotificacionInformativo(dataWs))
                {
                    crearNotificacion(dataWs,context);
                }
                else if(isUpdateFlagNotificacion(dataWs))
                {
                    updateFlagNotificacion(dataWs,context);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void updateFlagNotificacion(DataWs dataWs, Context context) {
        try{
            int estado = dataWs.getEstadoData ();
            if(estado == 1)
            {
                // The payload is a '|'-separated list of stored ids; for example, '4|9' marks rows
                // 4 and 9 as sent.
                String datos [] = dataWs.getDataAuxiliar().split("\\|");
                for (String d : datos){
                    Notificacion notificacion = new Notificacion();
                    // A non-numeric id throws and is caught below, so ids before it stay updated
                    // and ids after it are left unchanged. An empty payload splits into one empty
                    // string and throws at once.
                    notificacion.setID(Integer.valueOf(d));
                    notificacion.setFlagEnviado(1);
                    new NotificacionDAO(context).updateFlagNotificacion(notificacion);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**Función para Crear Notificacion*/
    private void crearNotificacion(DataWs dataWs, Context context) {
        try{
            int estado = dataWs.getEstadoData ();
            if(estado == 1)
            {
                String data [] = dataWs.getDataAuxiliar().split("\\|");
                // Needs at least 9 fields in this order: image URL, small title and text, big
                // title and text, user notification code, web URL, type, notification code.
                // Trailing empty fields are dropped by split, so the message is rejected if they
                // are missing.
                if(!(data.length >= 9))
                {
                    return;
                }
                Notificacion notificacion = new Notificacion();
                notificacion.setUrlImagen(data[0]);
                notificacion.setTitleSmall(data[1]);
                notificacion.setContentSmall(data[2]);
                notificacion.setTitleBig(data[3]);
                notificacion.setContentBig(data[4]);
                notificacion.setCodNotificacionUsuario(Integer.parseInt(data[5]));
                notificacion.setUrlWeb(data[6]);
                notificacion.setTipoNotificacion(Integer.parseInt(data[7]));
                notificacion.setCodNotificacion(Integer.parseInt(data[8]));
                notificacion.setFechaHora(new Utils().getFechaHora(IDUTILS.DDHHMMSS));
                // Set before the insert and the show so the path without an image posts with this
                // code. The image callbacks set it again later.
                NotificationBuilder.NOTIFICACION_ID = notificacion.getCodNotificacion();
                int id = new NotificacionDAO(context).insertarNotificacion(notificacion);
                // The notification is shown and confirmed only when the insert returns a positive
                // row id. That id is assigned after showing, and the confirmation carries it.
                if(id > 0)
                {
                    mostrarNotificacion(context,notificacion);
                    notificacion.setID(id);
                    new NotificacionUsuarioDSO().envioDeConfirmacionDeNotificacion(notificacion);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void mostrarNotificacion(Context context,Notificacion notificacion) {
        try{
            String urlImagen = notificacion.getUrlImagen();
            // An empty image URL skips the download for every type, so picture types then post
            // with no bitmap.
            if(!urlImagen.equals(""))
            {
                // Only types 3 and 4 download the image. loadImage returns right away, and the
                // post happens later in a listener, so this method can return before anything is
                // shown.
                if (notificacion.getTipoNotificacion() == NotificationBuilder.TYPENOTIFICATION.SIMPLE_PICTURE_NOTIFICATION.getInt() ||
                        notificacion.getTipoNotificacion() == NotificationBuilder.TYPENOTIFICATION.BIG_PICTURE_NOTIFICATION.getInt()) {
                    //mostrarImagen con imageloader
                    Comun.getImageLoader().loadImage(urlImagen, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            // The image comes later: another notification may have set the id since.
                            NotificationBuilder.NOTIFICACION_ID = notificacion.getCodNotificacion();
                            notificar(context, notificacion, loadedImage);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                            Utils.LOG_D(failReason.toString());
                            // Without the image the notification still shows, with no bitmap.
                            NotificationBuilder.NOTIFICACION_ID = notificacion.getCodNotificacion();
                            notificar(context, notificacion, null);
                        }
                    });
                }
                else
                {
                    notificar(context, notificacion, null);
                }
            }
            else
            {
                notificar(context, notificacion, null);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /** Shows the notification; a null image leaves it without a bitmap. */
    private void notificar(Context context, Notificacion notificacion, Bitmap imagen) {
        // The stored type number picks the style in showNotification, so it has to be one of the
        // values 1 to 4 used there.
        new NotificationBuilder.Builder()
                .setContentTitle(notificacion.getTitleSmall())
                .setContentText(notificacion.getContentSmall())
                .setBigText(notificacion.getContentBig())
                .setLargeIcon(imagen)
                .setUrlWeb(notificacion.getUrlWeb())
                .setTypeNotification(notificacion.getTipoNotificacion())
                .create(context).showNotification();
    }


    //--- MAPEO ---//

    private boolean isTipoNotificacion(DataWs dataWs) {
        // Matches on the message's index number. The sub-type checks below compare the sub-index
        // with a separate code number.
        return dataWs.getIndice() == INDICES.TIPO_NOTIFICACION.getIndiceInt();
    }
    private boolean isUpdateFlagNotificacion(DataWs dataWs) {
        return dataWs.getSubIndiceWs() == INDICES.NOTIFICACION_UPDATE_FLAG.getCodigoInt();
    }

    private boolean isNotificacionInformativo(DataWs dataWs) {
        return dataWs.getSubIndiceWs() == INDICES.NOTIFICACION_INFORMATIVO.getCodigoInt();
    }
    //--- MAPEO ---//

}
