/*
 * Lets a java.net.HttpCookie, which is not itself Serializable, travel through Java object
 * serialization. It writes the cookie's attributes one by one and builds a fresh HttpCookie from
 * them when reading back. getCookie returns that rebuilt copy once one exists and the wrapped
 * original otherwise. Because writeObject goes through getCookie, a deserialized instance can be
 * written out again.
 */
package com.talrivel.qh.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

public class SerializableHttpCookie implements Serializable {

    /**
     * Transient and never restored, so after deserialization this stays null and only clientCookie
     * holds data.
     */
    private transient final HttpCookie cookie;
    private transient HttpCookie clientCookie;
    private static final long serialVersionUID = 6374381323722046732L;

    public SerializableHttpCookie(HttpCookie cookie) {
        this.cookie = cookie;
    }

    public HttpCookie getCookie() {
        HttpCookie responseCookies = cookie;
        if (clientCookie != null) {//as long as client cookie isnt null, it has been set
            responseCookies = clientCookie;
        }
        return responseCookies;
    }

    /**
     * Writes eleven values whose order and types must match readObject exactly; reordering either
     * side misreads the stream.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        HttpCookie cookie = getCookie();
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeObject(cookie.getDomain());
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.getSecure());
        out.writeBoolean(cookie.getDiscard());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        // HttpCookie accepts its name only in the constructor, so name and value are read first
        // and the rest is applied through setters.
        clientCookie = new HttpCookie(name, value);
        clientCookie.setComment((String) in.readObject());
        clientCookie.setCommentURL((String) in.readObject());
        clientCookie.setDomain((String) in.readObject());
        clientCookie.setMaxAge(in.readLong());
        clientCookie.setPath((String) in.readObject());
        clientCookie.setPortlist((String) in.readObject());
        clientCookie.setVersion(in.readInt());
        clientCookie.setSecure(in.readBoolean());
        clientCookie.setDiscard(in.readBoolean());
    }
}
