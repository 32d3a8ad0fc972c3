/*
 * ActiveAndroid model for rows of the topics table. getAll loads every row ordered by id
 * ascending. decodeContent turns the stored name and url into their AES-decoded form in place, and
 * each call decodes the current values again.
 */
package com.mobile.englishinterview.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.mobile.englishinterview.utils.AES256Cipher;

import java.util.List;

@Table(name = "topics")
public class Topics extends Model {
    @Column(name = "id")
    public int ID;
    @Column(name = "name")
    public String name;
    @Column(name = "url")
    public String url;
    @Column(name = "ncount")
    public int ncount;
    @Column(name = "created_at")
    public String created_at;
    @Column(name = "updated_at")
    public String updated_at;

    public Topics(){
        super();
    }

    public Topics(int _id,String _name,String _url,int _ncount,String create_at,String _updated_at){
        super();
        ID = _id;
        name = _name;
        url = _url;
        ncount = _ncount;
        created_at = create_at;
        updated_at  = _updated_at;
    }

    public void decodeContent(){
        // Both fields are replaced with AES256Cipher.AES_Decode output under the same fixed key,
        // and the encoded strings are not kept.
        this.name = AES256Cipher.AES_Decode(this.name, "YOUR_AES_256_KEY_PLACEHOLDER_32B");
        this.url = AES256Cipher.AES_Decode(this.url, "YOUR_AES_256_KEY_PLACEHOLDER_32B");
    }

    public static List<Topics> getAll() {
        return new Select().
                from(Topics.class).orderBy("id ASC")
                .execute();
    }
}
