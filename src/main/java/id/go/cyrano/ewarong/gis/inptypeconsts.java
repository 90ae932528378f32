/*
 * Sets an EditText's input type from an array of flag values and exposes two platform InputType
 * constants for callers to pass in. An instance must go through _initialize first, which builds
 * its BA once, loads the sub table into a static map shared by every instance, and then raises
 * class_globals. _setinputtype ORs all flags into one int and applies it to the field. callSub
 * never resolves a sub by name.
 */
package id.go.cyrano.ewarong.gis;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class inptypeconsts extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "id.go.cyrano.ewarong.gis.inptypeconsts");
            // Only the first instance loads the sub table; later instances reuse the static map.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _setinputtype(anywheresoftware.b4a.objects.EditTextWrapper _et,int[] _flags) throws Exception{
int _t = 0;
int _f = 0;
_t = (int) (0);
{
final int[] group2 = _flags;
final int groupLen2 = group2.length;
for (int index2 = 0;index2 < groupLen2 ;index2++ ){
_f = group2[index2];
// Bitwise OR makes the order and any repeats of flags irrelevant; an empty array leaves the type
// at 0.
_t = anywheresoftware.b4a.keywords.Bit.Or(_t,_f);
 }
};
_et.setInputType(_t);
return "";
}
public int  _type_class_text() throws Exception{
return android.text.InputType.TYPE_CLASS_TEXT;
}
public int  _type_text_flag_cap_sentences() throws Exception{
return android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
