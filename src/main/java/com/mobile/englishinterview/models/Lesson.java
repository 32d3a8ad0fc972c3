/*
 * ActiveAndroid model of lesson rows. The fields map to columns by their @Column names, and getAll
 * selects one topic's rows in id order. decodeContent rewrites name, content and audio through
 * AES256Cipher.AES_Decode after the rows are loaded.
 */
package com.mobile.englishinterview.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.mobile.englishinterview.utils.AES256Cipher;

import java.util.List;

/**
 * ActiveAndroid row of the "lessons" table: a lesson's HTML content and its audio list as JSON,
 * belonging to the topic whose id is in "topic".
 */
@Table(name = "lessons")
public class Lesson extends Model {
    /**
     * This is the "id" column that getAll sorts by.
     */
    @Column(name = "id")
    public int ID;
    @Column(name = "name")
    public String name;
    @Column(name = "content")
    public String content;
    @Column(name = "audio")
    public String audio;
    @Column(name = "topic")
    public int topic;

    /**
     * ActiveAndroid builds loaded rows through this no-argument constructor.
     */
    public Lesson(){
        super();
    }

    /**
     * Decodes name, content and audio in place; like Topics.decodeContent it must run once per
     * loaded object.
     */
    public void decodeContent(){
        this.name = AES256Cipher.AES_Decode(this.name, "YOUR_AES_256_KEY_PLACEHOLDER_32B");
        this.content = AES256Cipher.AES_Decode(this.content, "YOUR_AES_256_KEY_PLACEHOLDER_32B");
        this.audio = AES256Cipher.AES_Decode(this.audio, "YOUR_AES_256_KEY_PLACEHOLDER_32B");
    }

    /**
     * The lessons of one topic, sorted by the "id" column, ascending.
     */
    public static List<Lesson> getAll(int topic) {
        // topic is bound to the "?" placeholder, not pasted into the SQL text; rows whose topic
        // column matches come back in ascending id order.
        return new Select().
                from(Lesson.class).where("topic = ?", topic).orderBy("id ASC")
                .execute();
    }
}
