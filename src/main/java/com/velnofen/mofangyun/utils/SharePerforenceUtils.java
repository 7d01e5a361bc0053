/*
 * Stores the login flag, numeric IDs, strings, one string set and coordinate strings in a private
 * SharedPreferences file, through a single instance created lazily. getInstance saves the given
 * Context in a static field before the first construction, and the constructor reads that field to
 * open the file and create the one Editor that every setter reuses. Each setter puts one key and
 * commits at once, so the value is on disk when the call returns. Each getter reads its key and
 * falls back to a fixed default when the key is absent.
 */
package com.velnofen.mofangyun.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * @className SharePerforenceUtils
 */
public class SharePerforenceUtils {
    /**
     * Assigned only by getInstance while it is still null, and never reset, so every later
     * getInstance call returns the first instance.
     */
    private static SharePerforenceUtils sharedUtile = null;
    /**
     * Static and public, so all instances share it; each constructor call reassigns it to the same
     * named file.
     */
    public static SharedPreferences mPreferences;
    /**
     * One Editor shared by all setters; a commit on it writes every put still pending on it, not
     * just the latest one.
     */
    public SharedPreferences.Editor mEditor;
    /**
     * Replaced on every getInstance call, but only the constructor reads it, so Context arguments
     * passed after the first construction are stored and not used.
     */
    private static Context mContext;
    /**
     * Reads mContext, so a direct call before any getInstance has stored a Context throws
     * NullPointerException; MODE_PRIVATE limits the file to this app.
     */
    public SharePerforenceUtils() {
        mPreferences = mContext.getSharedPreferences("mfangyun_shared", Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }
    public static SharePerforenceUtils getInstance(Context context) {
        // Must be stored before construction, because the constructor opens the file through this
        // Context.
        mContext = context;
        if (sharedUtile == null) {
            sharedUtile = new SharePerforenceUtils();
        }
        return sharedUtile;
    }

    public boolean getLogin() {
        return mPreferences.getBoolean("is_login", false);
    }

    public void setLogin(boolean isLogin) {
        mEditor.putBoolean("is_login", isLogin);
        // commit() writes synchronously on the calling thread and its boolean result is dropped,
        // so a failed write is not reported to the caller.
        mEditor.commit();
    }

    public int getUserID() {
        // -1 is returned when the key has never been written.
        return mPreferences.getInt("user_id", -1);
    }
    public void setUserID(Integer userid) {
        // putInt unboxes the Integer, so passing null throws NullPointerException before anything
        // is written; the same holds for setShopId and setFactoryId.
        mEditor.putInt("user_id", userid);
        mEditor.commit();
    }

    public String getUserName() {
        return mPreferences.getString("user_account", "");
    }

    public void setUserName(String userName) {
        mEditor.putString("user_account", userName);
        mEditor.commit();
    }
    public String getName() {
        return mPreferences.getString("user_name", "");
    }

    public void setName(String userName) {
        mEditor.putString("user_name", userName);
        mEditor.commit();
    }
    public String getPhone() {
        return mPreferences.getString("bind_phone", "");
    }
    public void setPhone(String phone) {
        mEditor.putString("bind_phone", phone);
        mEditor.commit();
    }


    public Integer getShopId() {
        // Boxes the stored int, so it never returns null; an unset key gives -1.
        return mPreferences.getInt("shop_id", -1);
    }

    public void setShopId(Integer shopId) {
        mEditor.putInt("shop_id", shopId);
        mEditor.commit();
    }

    public String getNode3Id() {
        return mPreferences.getString("node3_id", "");
    }
    public void setNode3Id(String nodeId) {
        mEditor.putString("node3_id", nodeId);
        mEditor.commit();
    }

    public String getNode3Image() {
        return mPreferences.getString("node3_Image_id", "");
    }
    public void setNode3Image(String nodeImage) {
        mEditor.putString("node3_Image_id", nodeImage);
        mEditor.commit();
    }
    public String getNode2Id() {
        return mPreferences.getString("node2_id", "");
    }

    public void setNode2Id(String nodeId) {
        mEditor.putString("node2_id", nodeId);
        mEditor.commit();
    }
    public String getXcxId() {
        return mPreferences.getString("xcx_id", "");
    }

    public void setXcxId(String xcxId) {
        mEditor.putString("xcx_id", xcxId);
        mEditor.commit();
    }
    public String getBindWeichat() {
        return mPreferences.getString("bind_weichat", "");
    }

    public void setBindWeichat(String bindWeichat) {
        mEditor.putString("bind_weichat", bindWeichat);
        mEditor.commit();
    }
    public String getRole() {
        return mPreferences.getString("iogin_identity", "");
    }

    public void setRole(String identity) {
        mEditor.putString("iogin_identity", identity);
        mEditor.commit();
    }
    public String getGrade() {
        return mPreferences.getString("share_grade", "");
    }

    public void setGrade(String grade) {
        mEditor.putString("share_grade", grade);
        mEditor.commit();
    }
    public Set<String> getUserPermission() {
        // Returns null rather than an empty set when nothing has been stored, so callers must
        // check for null.
        return mPreferences.getStringSet("user_perssion", null);
    }

    public void setUserPermission(Set<String> permissions) {
        mEditor.putStringSet("user_perssion", permissions);
        mEditor.commit();
    }
    public String getUserVrUrl() {
        return mPreferences.getString("share_vr_url", "");
    }

    public void setUserVrUrl(String vrUrl) {
        mEditor.putString("share_vr_url", vrUrl);
        mEditor.commit();
    }
    public String getProductshardUrl() {
        return mPreferences.getString("productsharing_url", "");
    }
    public void setProductshardUrl(String productsharing_url) {
        mEditor.putString("productsharing_url", productsharing_url);
        mEditor.commit();
    }
    public String getInvitationUrl() {
        return mPreferences.getString("invitation_url", "");
    }
    public void setInvitationUrl(String invitation_url) {
        mEditor.putString("invitation_url", invitation_url);
        mEditor.commit();
    }
    public  int getFactoryId(){
        return mPreferences.getInt("factory_id", -1);
    }
    public void setFactoryId(Integer factoryId){
        mEditor.putInt("factory_id", factoryId);
        mEditor.commit();
    }

    public String getBelongCompany(){
        return mPreferences.getString("company_name", "");
    }
    public void setBelongCompany(String company){
        mEditor.putString("company_name", company);
        mEditor.commit();
    }

    public String getAdCode(){
        return mPreferences.getString("adcode_id", "");
    }
    public void setAdCode(String adCode){
        mEditor.putString("adcode_id", adCode);
        mEditor.commit();
    }

    public String getLongitude(){
        // Coordinates are kept as strings; "0.0" comes back when none was stored, which cannot be
        // told apart from a stored zero.
        return mPreferences.getString("longitude_id", "0.0");
    }
    public void setLongitude(String longitude){
        mEditor.putString("longitude_id", longitude);
        mEditor.commit();
    }

    public String getLatitude(){
        return mPreferences.getString("latitude_id", "0.0");
    }
    public void setLatitude(String latitude){
        mEditor.putString("latitude_id", latitude);
        mEditor.commit();
    }


}
