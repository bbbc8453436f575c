<%@ taglib uri="urn:com.cj.alexa" prefix="x" %>
<% String site = request.getParameter("site"); %>
<html>
<body>
<x:rank id="r" url="<%= site %>"/>
<p>Rank from the variable r: <%= r %></p>
<p>Rank printed by the tag: <x:rank url="<%= site %>"/></p>
</body>
</html>
