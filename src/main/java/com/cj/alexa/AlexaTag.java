package com.cj.alexa;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The rank tag: looks up the Alexa rank of its url attribute.
 */
public class AlexaTag extends TagSupport {
    private String url = null;
    public void setUrl(String newUrl) {
        this.url = newUrl;
        return;
    }
    public int doEndTag() throws JspException {
        int rank = AlexaData.getInstance().getRank(this.url);
        // With an id, the rank becomes the Integer variable that IntVar declares; without one, it
        // is written into the page.
        if (this.id != null) {
            pageContext.setAttribute(this.id, new Integer(rank));
        }
        else {
            try {
                pageContext.getOut().print(rank);
            }
            catch (IOException e) {
                throw new JspException(e);
            }
        }
        return EVAL_PAGE;
    }
}
