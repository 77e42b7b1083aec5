/*
 * Menu row joining template and module fields; Sequence is a string, so text ordering puts "10"
 * before "9".
 */
package com.pellerex.objects;

public class objDynamicMenus {
    public int TemplateId;
    public String TemplateName;
    public String Type;
    public String ModuleName;
    public String ModuleCode;
    public String ParentMenu;
    public String Sequence;
}
