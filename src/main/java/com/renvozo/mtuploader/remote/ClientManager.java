/*
 * Keeps per-client state keyed by a client id string, where each id maps to one ClientInfo holding
 * that client's Messenger and its upload beans. A client must be registered with addClientInfo
 * before beans can be attached. For an unknown id, bean adds and removals are ignored and lookups
 * return null; no entry is created.
 */
package com.renvozo.mtuploader.remote;

import android.os.Messenger;

import com.renvozo.mtuploader.bean.MtUploadBean;
import com.renvozo.mtuploader.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientManager {
    private static final String TAG = "ClientManager";

    /**
     * One entry per client id, so re-registering an id reuses its entry instead of replacing it.
     */
    private final Map<String, ClientInfo> mClientInfoMap = new HashMap<>();

    /**
     * For an id already present only the Messenger is swapped, so beans attached to that client
     * survive a re-registration.
     */
    public void addClientInfo(String clientId, Messenger messenger) {
        ClientInfo clientInfo = mClientInfoMap.get(clientId);
        if (clientInfo == null) {
            clientInfo = new ClientInfo(messenger);
            mClientInfoMap.put(clientId, clientInfo);
        } else {
            clientInfo.setMessenger(messenger);
        }
    }

    /**
     * Returns null, not an empty list, when the id was never registered or has since been removed.
     */
    public List<MtUploadBean> getUploadingBeans(String clientId) {
        ClientInfo clientInfo = mClientInfoMap.get(clientId);
        if (clientInfo == null) {
            return null;
        }
        return clientInfo.getUploadingBeans();
    }

    /**
     * Removing the entry discards the client's Messenger and its bean list together.
     */
    public void removeClientInfo(String clientId) {
        mClientInfoMap.remove(clientId);
    }

    public void clearClientInfo() {
        mClientInfoMap.clear();
    }

    public Messenger getClientMessenger(String clientId) {
        ClientInfo clientInfo = mClientInfoMap.get(clientId);
        if (clientInfo == null) {
            return null;
        }
        return clientInfo.getMessenger();
    }

    public void addClientUploadBean(String clientId, MtUploadBean uploadBean) {
        // uploadBean must be non-null because its id is read for this log line before any check;
        // beans for unregistered ids are dropped with only a debug log.
        Logger.d(TAG, "addClientUploadBean clientId " + clientId + " uploadBean id:" + uploadBean.getId());
        ClientInfo clientInfo = mClientInfoMap.get(clientId);
        if (clientInfo == null) {
            Logger.d(TAG, "addClientUploadBean error clientInfo is null");
            return;
        }
        clientInfo.addUploadBean(uploadBean);
    }

    public void removeClientUploadBean(String clientId, MtUploadBean uploadBean) {
        Logger.d(TAG, "removeClientUploadBean clientId " + clientId + " uploadBean id:" + uploadBean.getId());
        ClientInfo clientInfo = mClientInfoMap.get(clientId);
        if (clientInfo == null) {
            Logger.d(TAG, "removeClientUploadBean error, clientInfo is null");
            return;
        }
        clientInfo.removeUploadBean(uploadBean);
    }
}
