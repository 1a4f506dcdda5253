/*
 * Wraps the default Realm instance to store and read users, messages, chat items and message
 * details. The constructor calls Realm.init before getDefaultInstance. Every write method here
 * opens a transaction, copies in or deletes one object, and commits.
 */
package com.ralnelor.fakebtscall.messenger.objectreal;

import android.content.Context;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.UUID;

public class FakeBtsManager {

    Realm realm;


    public FakeBtsManager(Context context) {
        Realm.init(context);
        this.realm = Realm.getDefaultInstance();
    }


    public void addUser(ObjectUser inUser){

        realm.beginTransaction();
        realm.copyToRealm(inUser);
        realm.commitTransaction();

    }

    public void deleteUser(String _id){
        realm.beginTransaction();
        // Only the first ObjectUser whose _id matches is removed; with no match the transaction
        // commits with no change.
        ObjectUser user = realm.where(ObjectUser.class).equalTo("_id",_id).findFirst();
        if(user != null){
            // Delete object
            user.deleteFromRealm();
        }
        realm.commitTransaction();
    }


    public void addMessage(ObjectMessenger messenger){
        realm.beginTransaction();
        realm.copyToRealm(messenger);
        realm.commitTransaction();
    }


    public boolean CheckData(){
        // True once at least one ObjectItem is stored, whatever its contents.
        ObjectItem objectItem = realm.where(ObjectItem.class).findFirst();
        boolean isCheck = false;
        if(objectItem != null){
            isCheck = true;
        }
        return isCheck;
    }

    public void setData(ObjectItem objectItem){
        realm.beginTransaction();
        realm.copyToRealm(objectItem);
        realm.commitTransaction();
    }

    public ArrayList<ObjectItem> getData(){

        // copyFromRealm returns detached copies, so editing the returned items does not change the
        // database.
        return (ArrayList<ObjectItem>) realm.copyFromRealm(realm.where(ObjectItem.class).findAll());
    }



    public void addDetailMessage(String idUserMessage,String Message, boolean IsUserSend){
        ObjectDetail objectDetail = new ObjectDetail();
        // A random UUID after the fixed prefix gives each call a new primary key, so repeated
        // identical messages become separate records.
        objectDetail.set_id("startf" + UUID.randomUUID());
        objectDetail.setIdUserMessage(idUserMessage);
        objectDetail.setMessage(Message);
        objectDetail.setSender(IsUserSend);
        realm.beginTransaction();
        realm.copyToRealm(objectDetail);
        realm.commitTransaction();
    }




}
