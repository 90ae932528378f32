/*
 * Sends a form-encoded POST on a background thread and reports back by calling the target's
 * JobDone sub with this job. _initialize must come first: it sets up ba, the job name and the
 * target that runRequest later reports to. The array form of _poststring builds a map, turns it
 * into a query string through bsutils and posts that. The string form encodes the text as UTF-8
 * and starts a daemon thread running runRequest. runRequest fills _success and either _reply or
 * _errormessage, which the JobDone receiver reads through the fields or _getstring; _release
 * clears _reply.
 */
package id.go.cyrano.ewarong.gis;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Static, so the table loaded by the first instance is reused by every later one.
     */
    private static HashMap<String, Method> htSubs;
    public boolean _success = false;
    public String _jobname = "";
    public String _errormessage = "";
    public Object _target = null;
    public String _reply = "";

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "id.go.cyrano.ewarong.gis.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Passes class_globals to ba on every call, before _initialize assigns _jobname and
        // _target.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _class_globals() throws Exception{
_success = false;
_jobname = "";
_errormessage = "";
_target = new Object();
_reply = "";
return "";
}
public String  _getstring() throws Exception{
return _reply;
}
/**
 * The _target parameter shadows the field, which is why this._target is needed.
 */
public String  _initialize(BA _ba,String _name,Object _target) throws Exception{
innerInitialize(_ba);
_jobname = _name;
this._target = _target;
return "";
}
public String  _poststring(String _url,String _text) throws Exception{
// Encoding happens in the caller's thread, so a null _text fails here rather than in the
// background thread.
final byte[] _body = _text.getBytes("UTF8");
// The request runs off the main thread; JobDone comes back on it.
Thread _t = new Thread(new Runnable() {
    public void run() {
        runRequest(_url, _body);
    }
});
// As a daemon, this thread does not keep the JVM alive.
_t.setDaemon(true);
_t.start();
// Returns at once; the result arrives only through JobDone.
return "";
}
public String  _poststring(String _url,String[] _namevaluepairs) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
{
final int step4 = 2;
// Pairs are read two at a time. {"a","1","b","2"} gives a limit of 2 and puts a=1 and b=2. An
// empty array gives -2 and puts nothing, and with length 3 only indexes 0 and 1 are read.
final int limit4 = (int) (_namevaluepairs.length-2);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_m.Put((Object)(_namevaluepairs[_i]),(Object)(_namevaluepairs[_i+1]));
 }
};
return _poststring(_url,bsutils._buildquerystring(ba,_m));
}
public String  _release() throws Exception{
_reply = "";
return "";
}

    private void runRequest(String url, byte[] body) {
        try {
            // One cookie store for all the app's requests keeps the server session.
            synchronized (httpjob.class) {
                // The check and the set sit in one synchronized block, so two jobs running at once
                // install only one manager.
                if (java.net.CookieHandler.getDefault() == null)
                    java.net.CookieHandler.setDefault(new java.net.CookieManager());
            }
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setConnectTimeout(30000);
            c.setReadTimeout(30000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Fixed-length mode sends the exact byte count as Content-Length instead of chunking
            // the body.
            c.setFixedLengthStreamingMode(body.length);
            java.io.OutputStream out = c.getOutputStream();
            out.write(body);
            out.close();
            int code = c.getResponseCode();
            // Only 2xx counts as success; a 302 or 404, for example, takes the else branch.
            _success = code >= 200 && code < 300;
            if (_success) {
                java.io.InputStream in = c.getInputStream();
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // Reads 8 KB at a time until read returns -1 at end of stream.
                for (int n; (n = in.read(buf)) > 0; )
                    bytes.write(buf, 0, n);
                in.close();
                _reply = bytes.toString("UTF-8");
            } else {
                // Header field 0 is the status line, for example "HTTP/1.1 404 Not Found"; if it
                // is absent, the numeric code such as "404" is used.
                _errormessage = c.getHeaderField(0) != null ? c.getHeaderField(0) : String.valueOf(code);
            }
            c.disconnect();
        } catch (Exception e) {
            // Any thrown failure, including a 30-second connect or read timeout, ends here with
            // _success false.
            _success = false;
            _errormessage = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        // Posted for both outcomes, so the target always receives JobDone with this job and checks
        // _success itself.
        BA.handler.post(new Runnable() {
            public void run() {
                anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, _target, "JobDone", httpjob.this);
            }
        });
    }
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
