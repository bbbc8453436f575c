/*
 * Declares one JSP scripting variable of type Integer, named by the tag's id attribute.
 */
package com.cj.alexa;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class IntVar extends TagExtraInfo {
    public VariableInfo[] getVariableInfo(TagData data) {
        // Check for the name
        String name = data.getAttributeString("id");
        // Without an id attribute no variable is declared.
        if (name == null) {
            return null;
        }
        else {
            // AT_END makes the new variable visible only after the tag closes.
            return new VariableInfo[] {
                new VariableInfo(name, "java.lang.Integer", true, VariableInfo.AT_END)};
        }
    }
}
