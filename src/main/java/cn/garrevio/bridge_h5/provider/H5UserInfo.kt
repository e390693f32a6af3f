package cn.garrevio.bridge_h5.provider

/**
 * Deprecated only at warning level, so existing uses still compile; every field is a non-null
 * String and must be supplied.
 */
@Deprecated("为了防止bean太多,所有和H5交互的方式都用json格式,这个类不删是为了举个栗子")
data class H5UserInfo(
    val empCode  : String,	//员工号
    val empName  : String,	//姓名
    val orgId   : String,	//所属组织
    val orgName  : String,	//所属组织名称
    val otherOrgIdStr  : String,	//其他组织ID串
    val sysCode  : String,	//当前用户来源系统代码
    val appId  : String,	//应用id
    val token  : String,	//token
    val avatar  : String,	//头像
    val phone  : String,	//手机号
    val hrEmpCode  : String,	//员工号(兼容hr系统)
    val comeCode  : String,	//所属组织的机构代码
    val ymEmpCode  : String,	//人员id
    val userAccountType  : String,	//个人用户类型
    val orgType  : String	//组织类型
)
