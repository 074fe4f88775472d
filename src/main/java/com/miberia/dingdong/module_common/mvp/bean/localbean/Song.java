/*
 * Describes a playable program and makes it Parcelable so it can be passed between Android
 * components. Its data covers name, counts, cover, audio URL, station, program id and album.
 * writeToParcel flattens every field in a fixed order. The Parcel constructor, reached through
 * CREATOR, rebuilds an instance by handing the parcel to readFromParcel, which reads the same
 * order back.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import android.os.Parcel;
import android.os.Parcelable;

public class Song implements Parcelable {

    /**
     * Has no getter or setter, but it travels through the parcel as the first value written and
     * read.
     */
    private int id;
    private String programname;
    private String playcount;
    private String goodcount;
    private String coverurl;
    private String audiourl;
    private String radioname;
    private String programid;
    private String albumname;

    public String getProgramname() {
        return programname;
    }

    public void setProgramname(String programname) {
        this.programname = programname;
    }

    public String getPlaycount() {
        return playcount;
    }

    public void setPlaycount(String playcount) {
        this.playcount = playcount;
    }

    public String getGoodcount() {
        return goodcount;
    }

    public void setGoodcount(String goodcount) {
        this.goodcount = goodcount;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getAlbumname() {
        return albumname;
    }

    public void setAlbumname(String albumname) {
        this.albumname = albumname;
    }

    public String getRadioname() {
        return radioname;
    }

    public void setRadioname(String radioname) {
        this.radioname = radioname;
    }

    public String getProgramid() {
        return programid;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public Song() {
    }

    /**
     * Sets only the name and audio URL. Every other string stays null and id stays 0.
     */
    public Song(String programname, String audiourl) {
        this.programname = programname;
        this.audiourl = audiourl;
    }

    //为了实现 Parcelable 接口，这里还需要一个对应的 CREATOR 实例
    public static final Creator<Song> CREATOR = new Creator<Song>() {

        @Override
        public Song[] newArray(int size) {
            // Returns an array whose slots are all null.
            return new Song[size];
        }

        @Override
        public Song createFromParcel(Parcel source) {
            return new Song(source);
        }
    };

    public Song(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors. That holds here, since only an int
        // and strings are written.
        return 0;
    }

    //将当前的对象的属性值写入到序列化结构中，readFromParcel 会根据写入的顺序依次读取属性值
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding a write here and a read at the same position in
        // readFromParcel. A mismatch shifts every later value into the wrong field.
        dest.writeInt(this.id);
        dest.writeString(this.programname);
        dest.writeString(this.playcount);
        dest.writeString(this.goodcount);
        dest.writeString(this.coverurl);
        dest.writeString(this.audiourl);
        dest.writeString(this.radioname);
        dest.writeString(this.programid);
        dest.writeString(this.albumname);
    }

    //读取数据，这里获取的属性顺序必须和 writeToParcel 方法中写入的顺序一致
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        // readString returns null where null was written, so fields that were null before
        // parceling are null again afterwards.
        this.programname = source.readString();
        this.playcount = source.readString();
        this.goodcount = source.readString();
        this.coverurl = source.readString();
        this.audiourl = source.readString();
        this.radioname = source.readString();
        this.programid = source.readString();
        this.albumname = source.readString();
    }

}
