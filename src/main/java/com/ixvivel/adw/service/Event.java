/*
 * Message classes: TimeLeft carries a time string, while closeWarn and UpDateMyCore carry no data,
 * so their type alone is the message.
 */
package com.ixvivel.adw.service;

public class Event {
    public static class TimeLeft{
        String time;

        public TimeLeft(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }
    }
    public static class closeWarn{
    }
    public static class UpDateMyCore{
    }
}
