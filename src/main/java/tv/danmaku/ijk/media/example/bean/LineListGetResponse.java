/*
 * Serializable response model whose RT payload carries a uuid and a list of StreamLine entries,
 * each with an id, URL, name and default flag.
 */
package tv.danmaku.ijk.media.example.bean;

import com.lantalio.net.DefaultJson;

import java.io.Serializable;
import java.util.ArrayList;

public class LineListGetResponse extends DefaultJson implements Serializable {


    public RT rt;

    public static class RT implements Serializable{
        public String uuid;
        public ArrayList<StreamLine> lines;
    }
    
    public static class StreamLine implements Serializable{
        public String lineID;
        public String lineUrl;
        public String lineName;
        public boolean lineDefault;
    }
}
