/*
 * Drives AlexaTag through a Spring MockPageContext and checks what IntVar declares for the tag,
 * both against the AlexaData instance that RankService configures.
 */
package com.cj.alexa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.VariableInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

public class AlexaTagTest {
    @BeforeClass
    public static void proxyToTheStandIn() {
        // Loading RankService runs its static block, whose getInstance call with the local proxy
        // sets up the instance; the no-argument getInstance must then hand back that same one.
        assertEquals(RankService.ALEXA, AlexaData.getInstance());
    }

    @Test
    public void tagSetsTheVariableWithIdAndPrintsWithout() throws Exception {
        MockPageContext page = new MockPageContext();
        AlexaTag tag = new AlexaTag();
        tag.setPageContext(page);
        tag.setId("r");
        tag.setUrl("example.com");
        tag.doStartTag();
        assertEquals(AlexaTag.EVAL_PAGE, tag.doEndTag());
        // With an id, the rank is expected as an Integer page attribute rather than as page
        // output.
        assertEquals(Integer.valueOf(42), page.getAttribute("r"));

        tag = new AlexaTag();
        tag.setPageContext(page);
        tag.setUrl("unknown.example.net");
        tag.doStartTag();
        tag.doEndTag();
        // Flushing moves the printed 0 into the mock response before its content is read.
        page.getOut().flush();
        assertEquals("0", ((MockHttpServletResponse) page.getResponse()).getContentAsString());
    }

    @Test
    public void intVarDeclaresAnIntegerNamedById() {
        VariableInfo[] vars = new IntVar().getVariableInfo(
            new TagData(new Object[][] {{"id", "r"}, {"url", "example.com"}}));
        assertEquals(1, vars.length);
        assertEquals("r", vars[0].getVarName());
        assertEquals("java.lang.Integer", vars[0].getClassName());
        assertEquals(VariableInfo.AT_END, vars[0].getScope());
        // Without an id attribute, no variable is expected at all.
        assertNull(new IntVar().getVariableInfo(new TagData(new Object[][] {{"url", "x"}})));
    }
}
