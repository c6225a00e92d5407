<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://vispublica.fenvibex.gov.br/tags" prefix="vp" %>
<vp:visualization id="graf" visId="${param.visId}" xml="${param.xml}"/>
