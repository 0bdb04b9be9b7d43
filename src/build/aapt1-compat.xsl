<?xml version="1.0" encoding="utf-8"?>
<!-- Rewrites an AAR's resource XML (built for aapt2) into what aapt v1 accepts. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="utf-8"/>

  <!-- identity -->
  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>

  <!-- aapt1 knows <item type="id">, not <id> -->
  <xsl:template match="/resources/id">
    <item type="id"><xsl:apply-templates select="@*|node()"/></item>
  </xsl:template>

  <!-- aapt2 accepts a fraction ("30%") in <dimen>; aapt1 needs it spelled as an item of format fraction -->
  <xsl:template match="/resources/dimen[contains(., '%')]">
    <item type="dimen" format="fraction"><xsl:apply-templates select="@*|node()"/></item>
  </xsl:template>

  <!-- <macro> is aapt2-only: drop the definitions, substitute the uses (same library's values/values.xml) -->
  <xsl:template match="/resources/macro"/>
  <xsl:template match="@*[starts-with(., '@macro/')]">
    <xsl:attribute name="{name()}" namespace="{namespace-uri()}">
      <xsl:call-template name="macro"><xsl:with-param name="ref" select="string(.)"/></xsl:call-template>
    </xsl:attribute>
  </xsl:template>
  <xsl:template match="text()[starts-with(normalize-space(.), '@macro/')]">
    <xsl:call-template name="macro"><xsl:with-param name="ref" select="normalize-space(.)"/></xsl:call-template>
  </xsl:template>
  <xsl:template name="macro">
    <xsl:param name="ref"/>
    <xsl:variable name="m" select="document('../values/values.xml', /)/resources/macro[@name = substring-after($ref, '@macro/')]"/>
    <xsl:choose>
      <xsl:when test="not($m)"><xsl:message terminate="yes">undefined <xsl:value-of select="$ref"/></xsl:message></xsl:when>
      <xsl:when test="starts-with(normalize-space($m), '@macro/')">
        <xsl:call-template name="macro"><xsl:with-param name="ref" select="normalize-space($m)"/></xsl:call-template>
      </xsl:when>
      <xsl:otherwise><xsl:value-of select="$m"/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <!-- aapt1 resolves @id/ references in file order: a forward reference must create the id, as @+id/ does -->
  <xsl:template match="@*[starts-with(., '@id/')]">
    <xsl:attribute name="{name()}" namespace="{namespace-uri()}">@+id/<xsl:value-of select="substring-after(., '@id/')"/></xsl:attribute>
  </xsl:template>

  <!-- Framework attributes newer than the framework-res.apk that aapt links against (API 29); add names here
       when aapt says: No resource found that matches the given name: attr 'android:NAME'. -->
  <xsl:variable name="newer" select="' lStar '"/>
  <!-- in a styleable, android:NAME becomes a private attribute android_NAME: the library's R field
       <Styleable>_android_NAME keeps its name and points at an attribute nothing sets -->
  <xsl:template match="declare-styleable/attr[starts-with(@name, 'android:')
                       and contains($newer, concat(' ', substring-after(@name, 'android:'), ' '))]" priority="3">
    <attr name="android_{substring-after(@name, 'android:')}" format="reference|string|integer|float|boolean|color|dimension|fraction"/>
  </xsl:template>
  <xsl:template match="@*[namespace-uri() = 'http://schemas.android.com/apk/res/android'
                       and contains($newer, concat(' ', local-name(), ' '))]"/>
  <xsl:template match="style/item[starts-with(@name, 'android:')
                       and contains($newer, concat(' ', substring-after(@name, 'android:'), ' '))]"/>

  <!-- a framework attribute listed in a styleable must not be given a format (aapt1 reads that as a redefinition) -->
  <xsl:template match="declare-styleable/attr[starts-with(@name, 'android:')]">
    <attr name="{@name}"/>
  </xsl:template>
  <!-- aapt1 rejects an attribute listed twice in one styleable -->
  <xsl:template match="declare-styleable/attr[@name = preceding-sibling::attr/@name]" priority="2"/>
</xsl:stylesheet>
